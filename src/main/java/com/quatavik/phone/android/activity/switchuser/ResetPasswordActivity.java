/*
 * Lets a user reset the password with a phone number and SMS code, or sign in through WeChat, and
 * closes once a successful InitInfoData arrives. onLayoutReady sets up the SMS receiver and the
 * 60-second resend countdown, which onDestroy releases. The reset path runs onConfirm and then
 * onEvent(ResetPassword), which stores the new token and requests user info. The WeChat path runs
 * wechat, then onEvent(OauthParamsData), onEvent(BaseResp) and onEvent(OauthLoginData), which
 * either logs in directly or opens the bind-phone screen with request code 61, whose result
 * onActivityResult turns into a login.
 */
package com.quatavik.phone.android.activity.switchuser;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.activity.BaseActivity;
import com.quatavik.phone.android.bean.OauthPlatform;
import com.quatavik.phone.android.net.response.InitInfoData;
import com.quatavik.phone.android.net.response.OauthLoginData;
import com.quatavik.phone.android.net.response.OauthParamsData;
import com.quatavik.phone.android.net.response.ResetPassword;
import com.quatavik.phone.android.net.response.VerifyCode;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import unnamed.PropertiesManager;
import unnamed.AppUtils;
import unnamed.CountdownListener;
import de.greenrobot.event.EventBus;
import unnamed.GlobalParams;
import unnamed.Logger;
import unnamed.RequestManager;
import unnamed.SchemeRouter;
import unnamed.ServiceApi;
import unnamed.SmsCountdownTimer;
import unnamed.SmsCodeReceiver;
import unnamed.TextHelper;
import unnamed.TitleBarMode;
import unnamed.UserApi;
import unnamed.UserSession;
import unnamed.ViewUtils;

/**
 * 忘记密码
 */
public class ResetPasswordActivity extends BaseActivity implements
        CountdownListener
{
    @Bind(R.id.root)
    RelativeLayout mRootLayout;

    @Bind(R.id.phone_number)
    EditText mPhoneEdit;

    @Bind(R.id.verify_code)
    public EditText mVerifyCodeEdit;

    @Bind(R.id.resend_code)
    TextView mResendCodeTv;

    @Bind(R.id.password)
    EditText mPasswordEdit;

    private SmsCountdownTimer resendTimer;

    private SmsCodeReceiver smsReceiver;

    /**
     * Set in onConfirm and written to GlobalParams only when the reset succeeds.
     */
    private String phoneNumber;

    /**
     * Created in onCreate with a null app id; onEvent(OauthParamsData) registers the app id sent
     * by the server before it sends the auth request.
     */
    private IWXAPI wxApi;

    /**
     * token, username and oauthPlatform hold the WeChat login state. oauthPlatform is set in
     * onEvent(OauthParamsData) and reused by onEvent(BaseResp), so the params reply must arrive
     * before the WeChat response.
     */
    private String token;

    private String username;

    private int oauthPlatform;

    @Override
    public TitleBarMode getTitleBarType()
    {
        return TitleBarMode.DEFAULT_BACK;
    }

    @Override
    public String getTitleText()
    {
        return getString(R.string.deco_item_title_top_4);
    }

    @Override
    public void onLayoutReady()
    {
        super.onLayoutReady();
        // Hides the keyboard on touches that reach the root, without consuming them.
        mRootLayout.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                ViewUtils.hideKeyboard(ResetPasswordActivity.this);
                return false;
            }
        });
        smsReceiver = new SmsCodeReceiver(mVerifyCodeEdit);
        IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        // Priority 1000 asks for the ordered SMS_RECEIVED broadcast ahead of lower-priority
        // receivers; the receiver is handed the code field.
        filter.setPriority(1000);
        registerReceiver(smsReceiver, filter);

        resendTimer = new SmsCountdownTimer(60 * 1000, 1000);
        resendTimer.listener = this;
    }

    @Override
    public int getPushMode()
    {
        return 2;
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        mResendCodeTv.setEnabled(false);
        // 45300 ms left shows 45 followed by the suffix; the label stays disabled until onFinish
        // re-enables it.
        mResendCodeTv.setText(millisUntilFinished / 1000 + getString(R.string.time_seconds_right));
    }

    @Override
    public void onFinish()
    {
        mResendCodeTv.setEnabled(true);
        mResendCodeTv.setText(R.string.get_verify_code_resend);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Results other than RESULT_OK, such as backing out of the bind screen, are ignored.
        if (resultCode == RESULT_OK)
        {
            // 61 is the request code used when onEvent(OauthLoginData) opens the bind-phone
            // screen. Its result carries token and username extras, and login happens only when
            // both are non-empty.
            if (requestCode == 61)
            {
                String token = data.getStringExtra("token");
                String username = data.getStringExtra("username");
                if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(username)) {
                    UserSession.getInstance().setToken(token);
                    GlobalParams.setUsername(username);
                    PropertiesManager.getInstance().requestUserInfo();
                }
            }
        }
    }

    @OnClick(R.id.resend_code)
    public void onResend()
    {
        String phone = mPhoneEdit.getText().toString().trim();
        if (!TextHelper.isPhoneNumber(phone))
            ViewUtils.showCustomToast(getString(R.string.login_phone_invalid));
        else
        {
            // The countdown starts only for a well-formed number, before the code request goes
            // out.
            resendTimer.start();
            UserApi.getInstance().verifyCode(phone);
        }
    }

    @OnClick(R.id.confirm)
    public void onConfirm()
    {
        String phone = mPhoneEdit.getText().toString().trim();
        String code = mVerifyCodeEdit.getText().toString().trim();
        String password = mPasswordEdit.getText().toString().trim();

        if (!TextHelper.isPhoneNumber(phone)) {
            ViewUtils.showCustomToast(getString(R.string.login_phone_invalid));
        } else if (!TextHelper.isVerifyCode(code)) {
            ViewUtils.showCustomToast(getString(R.string.register_code_invalid));
        } else if(TextUtils.isEmpty(password)){
            ViewUtils.showCustomToast(getString(R.string.login_password_less_six));
        }else {
            phoneNumber = phone;
            // The password is encrypted before sending; the reply arrives in
            // onEvent(ResetPassword).
            UserApi.getInstance().resetPassword(phone, ServiceApi.getInstance().encryptor.encrypt(password), code);
        }
    }

    @OnClick(R.id.wechat)
    public void wechat(){
        OauthPlatform wechatPlatform = OauthPlatform.WECHAT;
        if(wechatPlatform.ordinal() == OauthPlatform.WECHAT.ordinal()){
            // Without the WeChat package only a message dialog is shown. Otherwise the server is
            // asked for the OAuth parameters, which arrive in onEvent(OauthParamsData).
            if(!AppUtils.isAppInstalled("com.tencent.mm")){
                AppUtils.showMessageDialog(this, null, getString(R.string.wechat_not_install),
                        true, false, 0);
            }
            else{
                UserApi.getInstance().getOauthParams(OauthPlatform.WECHAT.ordinal());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_reset_password);

        wxApi = WXAPIFactory.createWXAPI(this, null);
    }

    @Override
    public void onDestroy()
    {
        // Relies on onLayoutReady having run, since the timer and receiver it created are released
        // here.
        resendTimer.cancel();
        unregisterReceiver(smsReceiver);
        super.onDestroy();
    }

    public void onEvent(ResetPassword resetPassword)
    {
        // Success stores the phone number and the returned token, then requests user info. The
        // screen closes later in onEvent(InitInfoData), and failures are ignored here.
        if (RequestManager.isSuccess(resetPassword)) {
            GlobalParams.setPhoneNumber(phoneNumber);
            UserSession.getInstance().setToken(resetPassword.getToken());
            PropertiesManager.getInstance().requestUserInfo();
        }
    }

    public void onEvent(InitInfoData initInfoData)
    {
        // The only place this screen finishes itself; the reset, direct WeChat and bind-phone
        // paths each end in requestUserInfo.
        if (RequestManager.isSuccess(initInfoData))
        {
            finish();
        }
    }

    public void onEvent(VerifyCode resetPassword)
    {
        // Only success is reported; the countdown keeps running after a failed send.
        if (RequestManager.isSuccess(resetPassword)) {
            AppUtils.showMessageDialog(this, null, getString(R.string.login_send_verify_code_success));
        }
    }

    public void onEvent(OauthParamsData oauthParamsData)
    {
        if(RequestManager.isSuccess(oauthParamsData))
        {
            // Kept for the later oauthLogin call and for the bind-phone extras.
            oauthPlatform = oauthParamsData.getOauthPlatform();
            if (oauthPlatform == OauthPlatform.WECHAT.ordinal())
            {
                Map<String, String> params = oauthParamsData.getParams();
                if (params == null)
                {
                    ViewUtils.showCustomToast(getString(R.string.login_oauth_fail));
                }
                else
                {
                    String appId = params.get("appid");
                    String scope = params.get("scope");
                    String state = params.get("state");
                    // appid, scope and state must all be non-empty; otherwise a failure toast is
                    // shown and no auth request is sent.
                    if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(scope) || TextUtils.isEmpty(state))
                    {
                        ViewUtils.showCustomToast(getString(R.string.login_oauth_fail));
                    }
                    else
                    {
                        wxApi.registerApp(appId);
                        SendAuth.Req req = new SendAuth.Req();
                        req.scope = scope;
                        req.state = state;
                        wxApi.sendReq(req);
                    }
                }
            }
        }
        // Delivery is cancelled whether or not the reply succeeded, so subscribers later in the
        // EventBus order never receive this event.
        EventBus.getDefault().cancelEventDelivery(oauthParamsData);
    }

    public void onEvent(OauthLoginData oauthLoginData)
    {
        if(RequestManager.isSuccess(oauthLoginData))
        {
            token = oauthLoginData.getToken();
            username = oauthLoginData.getUsername();
            boolean hasTelephone = oauthLoginData.isHasTelephone();
            Logger.debug(simpleName, "username  " + username);
            // Both token and username are needed; otherwise nothing happens. Without a telephone,
            // the bind-phone scheme is opened with these values and request code 61, and login
            // completes in onActivityResult; with one, login is applied at once.
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(username))
            {
                if(!hasTelephone){
                    Bundle bundle = new Bundle();
                    bundle.putString("token", token);
                    bundle.putString("username", username);
                    bundle.putInt("oauthPlatform", oauthPlatform);
                    SchemeRouter.openScheme(this, "room107://bindphone", bundle, 61);
                }
                else{
                    UserSession.getInstance().setToken(token);
                    GlobalParams.setUsername(username);
                    PropertiesManager.getInstance().requestUserInfo();
                }
            }
        }
        EventBus.getDefault().cancelEventDelivery(oauthLoginData);
    }

    public void onEvent(BaseResp baseResp)
    {
        // Every BaseResp delivered here must be a SendAuth.Resp; any other subtype fails the cast.
        SendAuth.Resp resp = (SendAuth.Resp)baseResp;
        Logger.debug(simpleName, "errCode = " + resp.errCode);
        // A non-zero errCode shows one toast; a zero errCode with an empty code shows another.
        if (resp.errCode != 0) {
            ViewUtils.showCustomToast(getString(R.string.get_oauth_code_fail));
        } else {
            if (TextUtils.isEmpty(resp.code))
            {
                ViewUtils.showCustomToast(getString(R.string.login_oauth_fail));
            }
            else
            {
                UserApi.getInstance().oauthLogin(oauthPlatform, resp.code);
                // Delivery is cancelled only when the code was forwarded to oauthLogin, so failure
                // responses still reach later subscribers.
                EventBus.getDefault().cancelEventDelivery(baseResp);
            }
        }
    }
}
