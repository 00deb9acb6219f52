/*
 * Screen for paying the express verification fee. An InitInfoData event chooses between the
 * payment form (payment-method list, cost, promise toggle) and the submitted layout, based on the
 * global verify status. submit sends the stored amount and the chosen type's ordinal, but only
 * once the promise toggle is on. A PayRapidVerifyData reply then routes the payment to WeChat,
 * Alipay or CMBC. WeChat success, Alipay success through payHandler, and any resume after a CMBC
 * submit each re-request user info.
 */
package com.quatavik.phone.android.fragment.verify;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.AppText;
import com.quatavik.phone.android.bean.Picture;
import com.quatavik.phone.android.bean.UserInfo;
import com.quatavik.phone.android.bean.VerifyStatus;
import com.quatavik.phone.android.bean.pay.PaymentType;
import com.quatavik.phone.android.fragment.BaseFragment;
import com.quatavik.phone.android.net.response.CmbPayData;
import com.quatavik.phone.android.net.response.InitInfoData;
import com.quatavik.phone.android.net.response.PayRapidVerifyData;
import com.quatavik.phone.android.widget.FancyButton;
import com.quatavik.phone.android.widget.IconTextView;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.ArrayList;
import java.util.List;

import unnamed.PropertiesManager;
import unnamed.AppTextLoader;
import unnamed.AppUtils;
import unnamed.ApiPaths;
import unnamed.GlobalParams;
import unnamed.Logger;
import unnamed.PaymentManager;
import unnamed.PaymentTypeAdapter;
import unnamed.PrefsStore;
import unnamed.PaymentManager.RapidVerifyListener;
import unnamed.RequestManager;
import unnamed.RequestParams;
import unnamed.SchemeRouter;
import unnamed.ServiceApi;
import unnamed.TextHelper;
import unnamed.UserInfoDao;
import unnamed.ViewUtils;

/**
 * Handles taps on the payment list; it is registered on mPayLv in onLayoutInflated.
 */
public class VerifyExpressFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @Bind(R.id.toSend)
    LinearLayout mToSendLayout;
    @Bind(R.id.hasSend)
    LinearLayout mHasSendLayout;
    @Bind(R.id.pay)
    ListView mPayLv;
    @Bind(R.id.promiseIcon)
    IconTextView mPromiseItv;
    @Bind(R.id.promiseTip)
    TextView mPromiseTv;
    @Bind(R.id.cost)
    TextView mPayCostTv;
    @Bind(R.id.submit)
    FancyButton mSubmitFb;
    @Bind(R.id.text1)
    TextView mText1;
    @Bind(R.id.text2)
    TextView mText2;
    @Bind(R.id.verifyDate)
    TextView mVerifyDate;
    @Bind(R.id.verifying)
    ImageView mVerifyingSdv;
    @Bind(R.id.verifyed)
    ImageView mVerifyedSdv;
    @Bind(R.id.root)
    ScrollView mRootSv;

    // 选择支付方式相关
    private List<PaymentType> allPayments; // 所有的支付方式
    private List<PaymentType> basePayments; // 标准支付方式
    private List<PaymentType> displayedPayments; // 显示的支付方式
    private PaymentTypeAdapter paymentAdapter;
    /**
     * Assigned in onLayoutInflated. submit and the PayRapidVerifyData handler both dereference it,
     * so they depend on that method having run.
     */
    private PaymentManager payManager;

    private PaymentType selectedPayment; // 提交时选中的支付方式
    private long rapidVerifyAmount; // 快速认证金额
    private boolean isPromiseChecked; // 确定之前的提示框是否被选上


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout id is set here. All view work waits for onLayoutInflated, which uses the
        // bound view fields.
        layoutResId = 2130903167;
    }

    @Override
    public final void onLayoutInflated() {
        payManager = PaymentManager.getInstance();

        //获取用户信息
        new UserInfoDao();
        PropertiesManager.getInstance().requestUserInfo();

        //所有支付方式
        allPayments = PaymentManager.getInstance().getPaymentTypes();
        //默认显示的支付方式
        basePayments = PaymentManager.getInstance().getRecommendPaymentTypes();
        //展示可用的支付方式，并在最后增加一个开关paymentType.EMPTY
        displayedPayments = new ArrayList<>();
        displayedPayments.addAll(basePayments);
        // EMPTY is always the last row at first. Tapping it in onItemClick replaces the
        // recommended subset with the full list.
        displayedPayments.add(PaymentType.EMPTY);
        //适配器
        paymentAdapter = new PaymentTypeAdapter(displayedPayments);
        mPayLv.setAdapter(paymentAdapter);
        mPayLv.setOnItemClickListener(this);

        //显示文字(确认)
        mSubmitFb.setText("确认");
        //显示服务端下发的文案
        AppTextLoader.getInstance().setText(mText1, 12);
        AppTextLoader.getInstance().setText(mText2, 13);
        AppTextLoader.getInstance().setText(mPromiseTv, 23);

        //从持久化存储中获取快速认证金额
        rapidVerifyAmount = PrefsStore.getLong2("rapid_verify_amount");
        // The amount is read once per inflation and kept in rapidVerifyAmount. submit sends that
        // same value, so the displayed cost and the amount requested match.
        mPayCostTv.setText(TextHelper.formatMoneySpan(rapidVerifyAmount));

        //获取样例图片信息（JSON）
        String url = PrefsStore.getString2("rapid_verify_picture");
        // When the stored JSON is empty or absent, all image setup is skipped and both image views
        // keep their layout defaults.
        if (!TextUtils.isEmpty(url)) {
            //如果存在一样例图片的url
            Picture picture = new Gson().fromJson(url, Picture.class);
            String picUrl = picture.getUrl();
            // A picture without a URL also skips loading and resizing.
            if (!TextUtils.isEmpty(picUrl)) {
                //加载图片
                ImageLoader.getInstance().displayImage(picUrl, mVerifyedSdv);
                ImageLoader.getInstance().displayImage(picUrl, mVerifyingSdv);

                //按屏幕宽度计算图片高度
                double scaledHeight = AppUtils.calcScaledHeight(picture.getWidth(), picture.getHeight(),
                        GlobalParams.screenWidth - ViewUtils.getDimensionPixelSize2(2131296319));
//设置待认证布局的布局参数
                ViewGroup.LayoutParams lp = mVerifyingSdv.getLayoutParams();
                // The double height is truncated toward zero, for example 412.8 becomes 412
                // pixels.
                lp.height = (int) scaledHeight;
                mVerifyingSdv.setLayoutParams(lp);
                //设置布局图片的样例
                mVerifyingSdv.setImageURI(Uri.parse(picUrl));

//              设置已认证布局（和上一步一样）
                lp = mVerifyingSdv.getLayoutParams();
                lp.height = (int) scaledHeight;
                mVerifyedSdv.setLayoutParams(lp);
                mVerifyedSdv.setImageURI(Uri.parse(picUrl));
            }
        }
    }

    //    如果接受到了CmbPayData
    public void onEvent(CmbPayData data) {
        // The address is the url and params joined by a single '?'. params is therefore appended
        // as it comes, and url should carry no query of its own.
        String url = data.getUrl() + "?" + data.getParams();
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(2131099753));
        bundle.putString("url", url);
        // The router gets the url twice: as the scheme to open, and in the bundle beside the
        // title.
        SchemeRouter.openScheme(url, bundle);
    }

    //    如果接受了InitInfoData
    public void onEvent(InitInfoData data) {
        //先判断全局参数里面看，已经认证的信息
        if (GlobalParams.getVerifyStatus() == VerifyStatus.VERIFIED_RAPID) {
            //切换为已提交的布局
            mToSendLayout.setVisibility(View.GONE);
            mHasSendLayout.setVisibility(View.VISIBLE);

            // The layout switch above depends only on the global status. A null data or user still
            // shows the submitted layout, just without the note.
            if (data != null) {
                UserInfo user = data.getUser();
                if (user != null) {
                    String content = user.getRapidVerifyNote();
                    mVerifyDate.setText(content);
                }
            }

        } else {
            // Every other status value brings the payment form back.
            mToSendLayout.setVisibility(View.VISIBLE);
            mHasSendLayout.setVisibility(View.GONE);
        }
        // Scrolling to the top after each switch keeps the newly visible layout's start in view.
        mRootSv.scrollTo(0, 0);
    }

    public void onEvent(PayRapidVerifyData data) {
        // Unsuccessful responses are dropped: nothing is shown and no payment starts.
        if (RequestManager.isSuccess(data)) {
            Logger.debug(className, data.toString());

            // valueOf throws if the server sends a name no constant has, or a null, so the type
            // string must match a constant exactly.
            PaymentType paymentType = PaymentType.valueOf(data.getPaymentType());
            // getPayment() must be non-null on a successful reply, because its id is read before
            // any branch.
            Long payOrderId = data.getPayment().getPaymentId();

            switch (paymentType) {
                case WECHAT_MOBILE_PAY:
                    // The WeChat and Alipay branches first check that the app package is installed
                    // and otherwise show a dialog. The CMBC branch has no such check.
                    if (AppUtils.isAppInstalled("com.tencent.mm")) {
                        payManager.payWithWechat(payOrderId, new VerifyExpressFragment$1(this));
                    } else {
                        AppUtils.showDialog(getActivity(), null, getString(2131100038), true, false, 0);
                    }
                    break;
                case ALI_MOBILE_PAY:
                    if (AppUtils.isAppInstalled("com.eg.android.AlipayGphone")) {
                        payManager.payWithAlipay(payOrderId, new VerifyExpressFragment$2(this));
                    } else {
                        AppUtils.showDialog(getActivity(), null, getString(2131100035), true, false, 0);
                    }
                    break;
                case CMBC_MOBILE_PAY:
                    // No callback is passed for CMBC; onResume handles the follow-up through
                    // selectedPayment.
                    payManager.payWithCmbc(payOrderId);
                    break;
                // Any other type, EMPTY included, starts nothing.
                default:
                    break;
            }
        }
    }

    public void onEvent(BaseResp resp) {
        if (resp != null) {
            // Only these three codes get a reaction; any other WeChat code is ignored.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                PropertiesManager.getInstance().requestUserInfo();
            } else if (resp.errCode == BaseResp.ErrCode.ERR_COMM) {
                ViewUtils.showCustomToast("支付失败。可能的原因：签名错误、未注册APPID、项目设置APPID不正确、注册的APPID与设置的不匹配、其他异常等。");
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ViewUtils.showCustomToast("用户取消支付");
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PaymentType paymentType = paymentAdapter.getPaymentType(position);
        // Tapping the switch row makes the list exactly allPayments. The row stays only if
        // allPayments itself contains EMPTY, and existing selection flags are left untouched.
        if (paymentType == PaymentType.EMPTY) {
            displayedPayments.clear();
            displayedPayments.addAll(allPayments);
        } else {
            // Selection is single-choice: every shown type is cleared, then the tapped one is set.
            // The flag lives on the PaymentType constant, so every list holding that constant sees
            // it.
            for (PaymentType item : displayedPayments) {
                item.isSelected = false;
            }
            paymentType.isSelected = true;
        }
        paymentAdapter.notifyDataSetChanged();
    }


    @OnClick(R.id.submit)
    public void submit() {

        // Nothing is sent until onPromiseClick has turned the toggle on.
        if (isPromiseChecked) {

            // Saving the choice in a field lets onResume detect a CMBC submit. getSelectedType
            // must return a non-null type, or ordinal() below fails.
            selectedPayment = paymentAdapter.getSelectedType();
            PaymentManager manager = this.payManager;
            long amount = this.rapidVerifyAmount;
            // The server receives the enum position, so reordering the PaymentType constants
            // changes the value sent.
            int typeOrdinal = selectedPayment.ordinal();
            ServiceApi.getInstance();
            RapidVerifyListener listener = manager.new RapidVerifyListener();
            String url = ApiPaths.HOST + "/app/account/payment/payRapidVerify";
            RequestParams params = new RequestParams(amount, typeOrdinal);
            RequestManager.getInstance().post(url, params, listener, false);

        } else {// 如果用户没有勾选认证提醒

            AppText appText = AppTextLoader.getInstance().getText(24);
            // When the loader has no text for that key, a local title and message are used
            // instead.
            if (appText == null) {
                appText = new AppText();
                appText.setTitle("尚未勾选确认提示");
                appText.setText("勾选后即可申请认证");
            }

            AppUtils.showDialog(getActivity(), appText.getTitle(), appText.getText(), true, false, 0);

        }

    }

    @OnClick(R.id.info)
    public void onPromiseClick() {

        // The branch reads the old state and draws the opposite one. For example, if it is
        // currently checked, the unchecked icon and colour are applied, and the flag flips only at
        // the end.
        if (isPromiseChecked) {
            mPromiseItv.setIcon("e643");
            mPromiseItv.setTextColor(ViewUtils.getColor2(2131230770));
            mPromiseTv.setTextColor(ViewUtils.getColor2(2131230770));
        } else {
            mPromiseItv.setIcon("e644");
            mPromiseItv.setTextColor(ViewUtils.getColor2(2131230773));
            mPromiseTv.setTextColor(ViewUtils.getColor2(2131230773));
        }

        isPromiseChecked = !isPromiseChecked;
    }

    @Override
    public void onResume() {
        super.onResume();
        // selectedPayment is set only in submit, so this refresh runs only after a submit with
        // CMBC chosen. It then repeats on every later resume, since the field is never reset.
        if (selectedPayment != null && selectedPayment == PaymentType.CMBC_MOBILE_PAY) {
            PropertiesManager.getInstance().requestUserInfo();
        }
    }

    //获得支付宝支付的结果
    Handler payHandler = new VerifyExpressFragment$3(this);
}
