/*
 * Shows the signed-in user's account page: linked WeChat avatar and name, phone number and
 * verification state, with rows to rebind WeChat, change the phone, start verification and log
 * out. onLayoutReady makes the avatar circular, creates the WeChat API handle and registers the
 * presenter, which onDestroy unregisters. Each onResume requests user info again, and showInitInfo
 * fills the views from the InitInfoData it receives. Navigation away goes through SchemeRouter
 * URIs rather than explicit intents.
 */
package com.quatavik.phone.android.ui.view.activity;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quatavik.phone.android.R;
import com.quatavik.phone.android.activity.BaseActivity;
import com.quatavik.phone.android.bean.UserInfo;
import com.quatavik.phone.android.bean.VerifyStatus;
import com.quatavik.phone.android.net.response.InitInfoData;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.facebook.drawee.generic.RoundingParams;

import unnamed.PropertiesManager;
import unnamed.AppUtils;
import unnamed.DialogCallback;
import unnamed.GlobalParams;
import unnamed.PrefsScope;
import unnamed.PrefsStore;
import unnamed.SchemeRouter;
import unnamed.TitleBarMode;
import unnamed.UserSession;
import unnamed.ViewUtils;
import unnamed.WeChatLoginPresenter;
import unnamed.WeChatLoginView;

/**
 * 账户信息管理
 */
public class MyAccountActivity extends BaseActivity implements WeChatLoginView {
    @Bind(R.id.phoneRl) RelativeLayout mPhoneLayout;
    @Bind(R.id.phoneTv) TextView mPhoneTv;
    @Bind(R.id.stateRl) RelativeLayout mStateLayout;
    @Bind(R.id.stateTv) TextView mStateTv;
    @Bind(R.id.exitRl) RelativeLayout mExitLayout;
    @Bind(R.id.iconSdv) SimpleDraweeView wxIconSdv;
    @Bind(R.id.wxNameTv) TextView wxNameTv;

    /**
     * Created in onLayoutReady with a null app id and passed to the presenter when authorization
     * is requested.
     */
    IWXAPI wxApi;
    WeChatLoginPresenter presenter;

    @Override
    public
    String getTitleText() {
        return getString(2131099994);
    }

    @Override
    public TitleBarMode getTitleBarType() {
        return TitleBarMode.DEFAULT_BACK;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(2130903069);
    }

    @Override
    protected void onDestroy() {
        presenter.unregister();
        super.onDestroy();
    }

    @Override
    public void onLayoutReady() {
        super.onLayoutReady();
        RoundingParams options = new RoundingParams();
        options.setRoundAsCircle(true);
        wxIconSdv.getHierarchy().setRoundingParams(options);
        wxApi = WXAPIFactory.createWXAPI(this, null);
        presenter = new WeChatLoginPresenter(this);
        presenter.register();
    }

    @OnClick(2131361938)
    public void unbind() {
        // The toast is shown when the WeChat app is absent, and the method then goes on to the
        // checks below either way.
        if (!wxApi.isWXAppInstalled()) {
            ViewUtils.showToast(ViewUtils.getString(2131100037));
        }
        // An empty name label counts as no linked account, so authorization starts at once. A
        // filled label asks for confirmation first, and only onCancel proceeds, while onCancel2
        // does nothing.
        if (TextUtils.isEmpty(wxNameTv.getText())) {
            presenter.requestAuth(wxApi);
        } else {
            AppUtils.showSimpleDialog(this, "\u91cd\u65b0\u7ed1\u5b9a\u5fae\u4fe1",
                    "\u5df2\u7ed1\u5b9a\u4e86\u5fae\u4fe1\n\u662f\u5426\u89e3\u7ed1\u5e76\u91cd\u65b0\u7ed1\u5b9a\u5f53\u524d\u5fae\u4fe1\u8d26\u53f7\uff1f",
                    new DialogCallback() {
                        @Override
                        public void onCancel(AlertDialog dialog) {
                            presenter.requestAuth(wxApi);
                        }

                        @Override
                        public void onCancel2(AlertDialog dialog) {

                        }
                    });
        }
    }

    @OnClick(R.id.exitRl)
    public void onExitClick() {
        AppUtils.showDialog(this,
                getString(2131099841),
                getString(2131099839),
                getString(2131099756),
                getString(2131099718),
                new DialogCallback() {
                    @Override
                    public void onCancel(AlertDialog dialog) {
                        // Logging out clears preferences in the CLEAN scope, drops the session
                        // token and signature, and resets global params before routing away, so
                        // the next screen sees a signed-out state. overridePendingTransition(0, 0)
                        // suppresses the transition animation, and finish removes this screen.
                        dialog.dismiss();
                        PrefsStore.clearPrefs(PrefsScope.CLEAN);
                        UserSession userSession = UserSession.getInstance();
                        userSession.token = null;
                        userSession.signature = null;
                        GlobalParams.clear();
                        MyAccountActivity.this.overridePendingTransition(0, 0);
                        SchemeRouter.openScheme("room107://guide");
                        MyAccountActivity.this.finish();
                    }

                    @Override
                    public void onCancel2(AlertDialog dialog) {
                        dialog.dismiss();
                    }
                });
    }

    @OnClick(R.id.phoneRl)
    public void onPhoneClick() {
        // The dialog message is the format string with the currently displayed phone number
        // substituted. Only onCancel leads on to the change-binding route.
        AppUtils.showDialog(this,
                getString(2131099732),
                String.format(getString(2131099730), mPhoneTv.getText()),
                getString(2131099756),
                getString(2131099718),
                new DialogCallback() {
                    @Override
                    public void onCancel(AlertDialog dialog) {
                        dialog.dismiss();
                        SchemeRouter.openScheme("room107://changebind");
                    }

                    @Override
                    public void onCancel2(AlertDialog dialog) {
                        dialog.dismiss();
                    }
                });
    }


    @Override
    protected void onResume() {
        // Runs on every resume, not only the first, so user info is requested again each time the
        // screen returns to the foreground.
        super.onResume();
        // 刷信息
        PropertiesManager.getInstance().requestUserInfo();
    }

    @OnClick(R.id.stateRl)
    public void onStateClick() {
        // Reads the status from GlobalParams rather than from the last user info shown. Only
        // UNVERIFIED and VERIFIED_RAPID open the verification route, and any other status makes
        // the click do nothing.
        VerifyStatus status = GlobalParams.getVerifyStatus();
        if (status == VerifyStatus.UNVERIFIED || status == VerifyStatus.VERIFIED_RAPID) {
            SchemeRouter.openScheme("room107://userVerify");
        }
    }

    @Override
    public void showInitInfo(InitInfoData initInfoData) {
        UserInfo userInfo = initInfoData.getUser();

        // 微信
        String wxIcon = userInfo.wechatFavicon;
        if (!TextUtils.isEmpty(wxIcon)) {
            // The URL is built from the view's measured width and height at the moment this runs.
            // An empty favicon skips loading, and the line below hides the view.
            wxIconSdv.setImageURI(Uri.parse(AppUtils.buildImageUrl(wxIcon, 0,
                    wxIconSdv.getMeasuredWidth(),
                    wxIconSdv.getMeasuredHeight())));
        }
        wxIconSdv.setVisibility(TextUtils.isEmpty(wxIcon) ? View.GONE : View.VISIBLE);
        // A null or empty wechatName leaves the label empty, which unbind() then treats as no
        // linked account.
        wxNameTv.setText(userInfo.wechatName);

        mPhoneTv.setText(userInfo.getTelephone());
        // valueOf needs the string to match a constant name exactly. Any other string throws
        // IllegalArgumentException, and a null one throws NullPointerException.
        VerifyStatus status = VerifyStatus.valueOf(userInfo.getVerifyStatus());
        if (status == VerifyStatus.UNVERIFIED) {
            mStateTv.setText("\u672a\u8ba4\u8bc1");
        } else if (status == VerifyStatus.VERIFIED_RAPID) {
            // The format string receives the rapid verify number and base in that order. For
            // example, 3 and 5 fill its first and second placeholders.
            mStateTv.setText(String.format(getString(2131099895),
                    userInfo.getRapidVerifyNumber(), userInfo.getRapidVerifyBase()));
        } else {
            mStateTv.setText("\u5df2\u8ba4\u8bc1");
            // Only the fully verified branch sets the row background. The other branches leave
            // whatever color the row already has.
            mStateLayout.setBackgroundColor(ViewUtils.getColor2(2131230739));
        }
    }
}
