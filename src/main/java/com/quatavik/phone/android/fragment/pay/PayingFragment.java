/*
 * Shows one outstanding payment's amount and deadline, lets the user pick a payment method, and
 * starts that method's payment, either with the balance or through a third-party app or web page.
 * newInstance puts the PaymentInfo into the arguments, onCreate reads it back and loads the
 * payment-type lists, and onCreateView builds the method list and renders it through updateView.
 * submit sends the payment to the chosen method. An Alipay result returns through handler. WeChat
 * and CMBC set waitingForResult, so onResume asks for the status when the user comes back. The
 * onEvent methods take server responses: a PAID status swaps in a success screen, and a cancel
 * swaps in PrePayFragment.
 */
package com.quatavik.phone.android.fragment.pay;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.quatavik.phone.android.R;
import com.quatavik.phone.android.activity.BaseFragmentActivity;
import com.quatavik.phone.android.activity.manage.LandlordDetailActivity;
import com.quatavik.phone.android.activity.manage.TenantDetailActivity;
import com.quatavik.phone.android.bean.Empty;
import com.quatavik.phone.android.bean.manage.PaymentInfo;
import com.quatavik.phone.android.bean.pay.PayResult;
import com.quatavik.phone.android.bean.pay.PaymentStatus;
import com.quatavik.phone.android.bean.pay.PaymentType;
import com.quatavik.phone.android.fragment.BaseFragment;
import com.quatavik.phone.android.fragment.EmptyFragment;
import com.quatavik.phone.android.net.response.CanclePayingData;
import com.quatavik.phone.android.net.response.CmbPayData;
import com.quatavik.phone.android.net.response.PaymentStatusData;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import unnamed.AliPayCallback;
import unnamed.AppUtils;
import unnamed.BalancePayCallback;
import unnamed.Logger;
import unnamed.PaymentManager;
import unnamed.PaymentTypeAdapter;
import unnamed.RequestManager;
import unnamed.SchemeRouter;
import unnamed.TextHelper;
import unnamed.ViewUtils;
import unnamed.WeChatPayCallback;

public class PayingFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private View rootView;
    private TextView amountTv;
    private TextView deadlineTv;
    private ListView paymentListView;

    private List<PaymentType> paymentTypes;
    private List<PaymentType> allPaymentTypes;
    private List<PaymentType> defaultPaymentTypes;

    /**
     * This is static, so every instance shares it. submit writes it just before it dispatches, and
     * refreshPayStatus sends it with the status query, so the query carries the type chosen by the
     * most recent submit in any instance.
     */
    private static PaymentType selectedPaymentType = PaymentType.EMPTY;
    private PaymentTypeAdapter paymentTypeAdapter;

    public IWXAPI wxApi;

    private PaymentInfo paymentInfo;
    private PaymentManager payManager;

    @Bind(R.id.big_amount_hint_tv) TextView mBigAmountHintTv;
    /**
     * Set before handing off to WeChat or CMBC. refreshPayStatus clears it, so coming back to the
     * fragment triggers only one status query per hand-off.
     */
    private boolean waitingForResult = false;//等待跳转应用得到返回

    /**
     * The "payment" key must match the one onCreate reads.
     */
    public static PayingFragment newInstance(PaymentInfo paymentInfo) {
        PayingFragment f = new PayingFragment();
        Bundle args = new Bundle();
        args.putSerializable("payment", paymentInfo);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        payManager = PaymentManager.getInstance();

        Bundle args = getArguments();
        if (args != null) {
            // If there are no arguments, paymentInfo stays null; updateView and refreshPayStatus
            // check for that.
            paymentInfo = (PaymentInfo)getArguments().getSerializable("payment");
        }

        // No app id is passed here; onPayRequest registers one just before it sends each request.
        wxApi = WXAPIFactory.createWXAPI(getActivity(), null);

        // Both lists are fetched once per creation. The recommended list seeds the first display,
        // and the full list replaces it when the user taps the EMPTY row.
        allPaymentTypes = PaymentManager.getInstance().getPaymentTypes();
        defaultPaymentTypes = PaymentManager.getInstance().getRecommendPaymentTypes();
    }

    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind must run before updateView at the end of this method, because
        // updateView writes to mBigAmountHintTv.
        rootView = inflater.inflate(R.layout.payment_paying_layout, null);
        //绑定View
        ButterKnife.bind(this, rootView);

        amountTv = (TextView) rootView.findViewById(R.id.text_view_payment_amount);
        deadlineTv = (TextView) rootView.findViewById(R.id.text_view_payment_deadline);
        ViewUtils.setIconText((TextView) rootView.findViewById(R.id.text_view_payment_warn_icon), "e640");

        paymentListView = (ListView) rootView.findViewById(R.id.pay_payment_list);

        // The list is a new list holding the recommended types followed by the EMPTY sentinel.
        // onItemClick treats that last row as the request for every type and edits this same list
        // in place before notifying the adapter.
        paymentTypes = new ArrayList<>();
        paymentTypes.addAll(defaultPaymentTypes);
        paymentTypes.add(PaymentType.EMPTY);
        paymentTypeAdapter = new PaymentTypeAdapter(paymentTypes);
        paymentListView.setAdapter(paymentTypeAdapter);
        paymentListView.setOnItemClickListener(this);

        // updateView runs last because it needs amountTv, deadlineTv and paymentListView already
        // looked up.
        updateView(paymentInfo);
        return rootView;
    }

    @Override
    public void onResume() {
        Logger.debug(className, "onResume:" + waitingForResult);
        super.onResume();
        // Set when control passed to another app or web page; returning here is the signal to
        // query whether the payment went through.
        if (waitingForResult) {
            refreshPayStatus(null);
        }
    }

    /**
     * The flag is cleared first, so an early return still ends the wait. payResult is the parsed
     * Alipay result when handler calls this, and null for the other paths. With no payment or
     * payment id, nothing is sent.
     */
    private void refreshPayStatus(PayResult payResult) {
        waitingForResult = false;
        Logger.debug(className, "refreshStatus");
        if (paymentInfo != null && paymentInfo.getPaymentId() != null) {
            payManager.payStatus(paymentInfo.getPaymentId(), selectedPaymentType, payResult);
        }
    }

    /**
     * Builds the CMBC page address as url plus "?" plus params, so url u with params p gives u?p.
     * That address is opened through SchemeRouter, with a title and the same address in the
     * bundle.
     */
    public void onEvent(CmbPayData cmbPayData) {
        String content = cmbPayData.getUrl() + "?" + cmbPayData.getParams();
        Bundle args = new Bundle();
        args.putString("title", getString(R.string.paying_cmbc_mobile_web));
        args.putString("url", content);
        SchemeRouter.openScheme(content, args);
    }

    /**
     * A successful status response replaces the held payment and re-renders it, which is how a
     * PAID status reaches the success screen.
     */
    public void onEvent(PaymentStatusData data) {
        if (RequestManager.isSuccess(data)) {
            paymentInfo = data.getPayment();
            updateView(paymentInfo);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        PaymentType paymentType = paymentTypeAdapter.getPaymentType(position);
        if (paymentType == PaymentType.EMPTY) {
            paymentTypes.clear();
            paymentTypes.addAll(allPaymentTypes);
        } else {
            for (PaymentType type : paymentTypes) {
                type.isSelected = false;
            }
            paymentType.isSelected = true;
        }
        paymentTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Renders the amount, the deadline and the large-amount hint. The deadline string is parsed
     * with pattern yyyyMMddHHmmss and shown as yyyy/MM/dd, so only the date part remains. A cost
     * of 0 hides the method list, and nothing here shows it again.
     */
    private void updateView(PaymentInfo paymentInfo) {
        Logger.debug(className, "updateView");
        if (paymentInfo != null) {
            amountTv.setText(TextHelper.formatMoneySpan(paymentInfo.getPaymentCost()));
            deadlineTv.setText(String.format(getString(R.string.payment_deadline), AppUtils.convertDateFormat(paymentInfo.getDeadline(), "yyyyMMddHHmmss", "yyyy/MM/dd")));
            if (paymentInfo.getPaymentCost() == 0) {
                paymentListView.setVisibility(View.GONE);
            }
            // A null status skips the status handling, but the hint below is still updated.
            Integer status = paymentInfo.getStatus();
            if (status != null) {
                PaymentStatus paymentStatus = PaymentStatus.valueOf(status);
                switch (paymentStatus) {
                    case PAYING:
                        Logger.debug(className, "updateView PAYING");
                        break;
                    // On PAID, this fragment is replaced in the parent's child fragment manager by
                    // an EmptyFragment. It carries a success message, a link into that role's
                    // expense section, and the host activity's contractId. Host activities other
                    // than these two get no replacement.
                    case PAID:
                        Logger.debug(className, "updateView PAID");
                        BaseFragmentActivity activity = (BaseFragmentActivity) getActivity();
                        if (activity instanceof TenantDetailActivity) {
                            TenantDetailActivity tenantActivity = (TenantDetailActivity) activity;
                            Bundle args = new Bundle();
                            args.putLong("contractId", tenantActivity.contractId);
                            Empty empty = new Empty(getString(R.string.payment_pay_success),
                                    null,
                                    "room107://houseTenantManage#expense",
                                    getString(R.string.paying_check),
                                    null,
                                    null,
                                    null,
                                    null);
                            EmptyFragment emptyFragment = EmptyFragment.newInstance(empty, args);
                            AppUtils.replaceFragment(getParentFragment().getChildFragmentManager(), R.id.content_wrap, emptyFragment);
                        } else if (activity instanceof LandlordDetailActivity) {
                            LandlordDetailActivity landlordActivity = (LandlordDetailActivity) activity;
                            Bundle args = new Bundle();
                            args.putLong("contractId", landlordActivity.contractId);
                            Empty empty = new Empty(getString(R.string.payment_pay_success),
                                    null,
                                    "room107://houseLandlordManage#expense",
                                    getString(R.string.paying_check),
                                    null,
                                    null,
                                    null,
                                    null);
                            EmptyFragment emptyFragment = EmptyFragment.newInstance(empty, args);
                            AppUtils.replaceFragment(getParentFragment().getChildFragmentManager(), R.id.content_wrap, emptyFragment);
                        }
                        break;
                    default:
                        break;
                }
            }
            // The threshold is inclusive: a cost of 500000 shows the hint and 499999 hides it.
            if (paymentInfo.getPaymentCost() >= 500000) {
                mBigAmountHintTv.setVisibility(View.VISIBLE);
            } else {
                mBigAmountHintTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Dismisses the dialog that cancle opened. On success, the screen goes back to PrePayFragment
     * showing the payment the server returned.
     */
    public void onEvent(CanclePayingData canclePayingData) {
        dismissLoadingDialog();
        if (RequestManager.isSuccess(canclePayingData)) {
            PaymentInfo prePaymentInfo = canclePayingData.getPayment();
            PrePayFragment prePayFragment = PrePayFragment.newInstance(prePaymentInfo);
            AppUtils.replaceFragment(getParentFragment().getChildFragmentManager(), R.id.content_wrap, prePayFragment);
        }
    }

    @Override
    public void onClick(View view) {
        // Sends clicks by view id to the same two actions that the @OnClick bindings call.
        switch (view.getId()) {
            case 2131361872:
                submit();
                break;
            case 2131362398:
                cancle();
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.button_payment_cancel_submit)
    public void cancle() {
        // The loading dialog stays up until the CanclePayingData response arrives.
        showLoadingDialog();
        // paymentInfo must be set here; this method does not check it for null.
        payManager.cancle(paymentInfo.getPaymentId());
    }

    @OnClick(R.id.button_payment_submit)
    public void submit() {
        Long paymentId = paymentInfo.getPaymentId();
        // A null or zero cost is paid from the balance with no method chosen, and on success the
        // status is queried without a PayResult.
        if (paymentInfo.getPaymentCost() == null || paymentInfo.getPaymentCost() == 0) {
            payManager.payWithBalance(paymentId, null, new BalancePayCallback() {
                @Override
                public void onSuccess() {
                    dismissLoadingDialog();
                    refreshPayStatus(null);
                }
            });
        } else {
            // Stored in the static field so that the later status query reports the same method.
            selectedPaymentType = paymentTypeAdapter.getSelectedType();
            switch (selectedPaymentType) {
                case ALI_MOBILE_PAY:
                    // If the Alipay app is missing, only a dialog is shown and no order is
                    // requested.
                    if (!AppUtils.isAppInstalled("com.eg.android.AlipayGphone")) {
                        AppUtils.showDialog(getActivity(), null, getString(R.string.alipay_install_alipay), true, false, 0);
                    } else {
                        payManager.payWithAlipay(paymentId, new AliPayCallback() {
                            @Override
                            public void onOrderInfo(final String orderInfo) {
                                Logger.debug(className, "aliPay orderInfo:" + orderInfo);
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(getActivity());
                                        String result = alipay.pay(orderInfo);
                                        Message msg = new Message();
                                        msg.what = 1;
                                        msg.obj = result;
                                        handler.sendMessage(msg);
                                    }
                                };
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            }
                        });
                    }
                    break;
                case WECHAT_MOBILE_PAY:
                    if (!AppUtils.isAppInstalled("com.tencent.mm")) {
                        AppUtils.showDialog(getActivity(), null, getString(R.string.wechat_install_wechat), true, false, 0);
                    } else {
                        // The flag is set before the request so that onResume queries the status
                        // once the user returns from WeChat.
                        waitingForResult = true;
                        payManager.payWithWechat(paymentId, new WeChatPayCallback() {
                            @Override
                            public void onPayRequest(PayReq payReq) {
                                Logger.debug(className, "onSuccess payReq:" + payReq.toString());
                                // registerApp is called right before sendReq on each request,
                                // because the API object was created without an app id.
                                wxApi.registerApp("YOUR_WECHAT_APP_ID");
                                wxApi.sendReq(payReq);
                            }
                        });
                    }
                    break;
                case CMBC_MOBILE_PAY:
                    // The server answer arrives as CmbPayData, which onEvent opens as a web page.
                    // The flag makes the return to this fragment trigger a status query.
                    payManager.payWithCmbc(paymentId);
                    waitingForResult = true;
                    break;
                default:
                    ViewUtils.showToast(getString(R.string.paying_unknown_method));
            }
        }
    }

    /**
     * The no-argument Handler is tied to the looper of the thread that creates the fragment, so
     * handleMessage can touch views when that is the main thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            dismissLoadingDialog();
            switch (msg.what) {
                case 1:
                    // Only result status "9000" leads to a status refresh, which carries the
                    // parsed result. "8000" shows one toast, and any other status shows a
                    // different toast.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    Logger.debug(className, "resultInfo:" + resultInfo);
                    Logger.debug(className, "resultStatus:" + resultStatus);
                    if (TextUtils.equals(resultStatus, "9000")) {
                        refreshPayStatus(payResult);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        ViewUtils.showToast("\u652f\u4ed8\u7ed3\u679c\u786e\u8ba4\u4e2d");
                    } else {
                        ViewUtils.showToast("\u652f\u4ed8\u5931\u8d25");
                    }
                default:
                    break;
            }
        }
    };
}
