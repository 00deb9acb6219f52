/*
 * Registers a user with a phone number, SMS code and password, and also offers WeChat login
 * through the host activity. onLayoutInflated builds the clickable protocol link, registers an
 * SmsCodeReceiver given the code field, and creates a countdown whose CountdownListener callbacks
 * lock and relabel the resend view. onResend starts that countdown and requests a code. onRegister
 * validates the input, remembers the phone and registers. On a successful Register response,
 * onEvent stores the username and token and then asks for user info.
 */
package com.quatavik.phone.android.fragment.switchuser;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.activity.switchuser.SwitchUserActivity;
import com.quatavik.phone.android.bean.OauthPlatform;
import com.quatavik.phone.android.fragment.BaseFragment;
import com.quatavik.phone.android.net.response.InitInfoData;
import com.quatavik.phone.android.net.response.Register;
import com.quatavik.phone.android.net.response.VerifyCode;

import unnamed.ApiPaths;
import unnamed.PropertiesManager;
import unnamed.AppUtils;
import unnamed.CountdownListener;
import unnamed.GlobalParams;
import unnamed.RequestManager;
import unnamed.SchemeRouter;
import unnamed.SmsCountdownTimer;
import unnamed.SmsCodeReceiver;
import unnamed.TextHelper;
import unnamed.UserApi;
import unnamed.UserSession;
import unnamed.ViewUtils;

/**
 * 注册页
 */
public class RegisterFragment extends BaseFragment implements CountdownListener {
    @Bind(R.id.register_phone)
    EditText mPhoneEdit;
    @Bind(R.id.register_sms_code)
    public EditText mCodeEdit;
    @Bind(R.id.resend_code)
    TextView mResendCodeTv;
    @Bind(R.id.register_pwd)
    EditText mPasswordEdit;
    @Bind(R.id.register_user_aggrement)
    TextView mUserAggrementTv;

    @Override
    protected final void onLayoutInflated() {
        super.onLayoutInflated();

        // Characters 7 to 10 of the protocol sentence (end index 11 is exclusive) become a link
        // that opens the protocol page, and they are drawn in blue.
        SpannableString sString = new SpannableString(getString(R.string.register_sign_protocol));
        ClickableSpan cSpan = new ClickableSpan() {
            @Override
            public final void onClick(View widget) {
                SchemeRouter.openHtml(ApiPaths.PROTOCOL_PATH, getString(R.string.protocol));
            }

            @Override
            public final void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the default link styling from super, then replaces the highlight color and
                // removes the underline.
                ds.bgColor = getResources().getColor(R.color.bg_white_transparent);
                ds.setUnderlineText(false);
            }
        };
        sString.setSpan(cSpan, 7, 11, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        sString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_color)),
                7,
                11,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod, the TextView would not pass touches to the ClickableSpan.
        mUserAggrementTv.setMovementMethod(LinkMovementMethod.getInstance());
        mUserAggrementTv.setText(sString);

        // Registered here and unregistered in onDestroyView, so each inflate must be paired with a
        // view destroy.
        smsReceiver = new SmsCodeReceiver(mCodeEdit);
        IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        // Priority 1000 asks for earlier delivery of the ordered SMS broadcast than lower-priority
        // receivers get.
        filter.setPriority(1000);
        getActivity().registerReceiver(smsReceiver, filter);

        // Runs for 60,000 ms in 1,000 ms steps, and this fragment is its listener.
        countDownTimer = new SmsCountdownTimer(60 * 1000, 1000);
        countDownTimer.listener = this;
    }


    // 重新获取验证码
    @OnClick(R.id.resend_code)
    public void onResend() {
        String phone = mPhoneEdit.getText().toString().trim();
        if (!TextHelper.isPhoneNumber(phone)) {
            ViewUtils.showCustomToast(getString(R.string.phone_illegal));
        } else {
            // The countdown starts before the request is sent, so the resend view is locked even
            // if the request later fails.
            countDownTimer.start();
            UserApi.getInstance().verifyCode(phone);
        }
    }

    @OnClick(R.id.register_sign)
    public void onRegister() {
        // All three inputs are trimmed, so a password of only spaces counts as empty.
        String phone = mPhoneEdit.getText().toString().trim();
        String code = mCodeEdit.getText().toString().trim();
        String password = mPasswordEdit.getText().toString().trim();
        if (!TextHelper.isPhoneNumber(phone)) {
            ViewUtils.showCustomToast(getString(R.string.phone_illegal));

        } else if (!TextHelper.isVerifyCode(code)) {
            ViewUtils.showCustomToast(getString(R.string.invalid_sms_code));

        } else if (TextUtils.isEmpty(password)) {
            ViewUtils.showCustomToast(getString(R.string.password_null));

        } else {
            // Kept for onEvent(Register), which stores it as the username.
            registerPhone = phone;
            UserApi.getInstance().register(phone, password, code);
        }
    }

    @OnClick(R.id.wechat_login)
    public void wechat() {
        ((SwitchUserActivity) getActivity()).loginWithPlatform(OauthPlatform.WECHAT.ordinal());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutResId = R.layout.fragment_register;
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops ticks that would touch mResendCodeTv after its view is gone; the
        // receiver is set to null so that a repeat call does not unregister it twice.
        countDownTimer.cancel();
        if (smsReceiver != null) {
            getActivity().unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
        super.onDestroyView();
    }


    private String registerPhone;

    public void onEvent(Register register) {
        if (RequestManager.isSuccess(register)) {
            // Unlike the login path, the token is stored here without an emptiness check.
            GlobalParams.setUsername(registerPhone);
            UserSession.getInstance().setToken(register.getToken());
            PropertiesManager.getInstance().requestUserInfo();
        }
    }

    public void onEvent(VerifyCode verifyCode) {
        if (RequestManager.isSuccess(verifyCode)) {
            // Only a successful code request shows the sent message; a failed request shows
            // nothing here.
            AppUtils.showMessage(getActivity(), null, getString(R.string.account_register_sms_code_has_sent));
        }
    }

    private SmsCountdownTimer countDownTimer;
    private SmsCodeReceiver smsReceiver;

    @Override
    public void onTick(long millisUntilFinished) {
        mResendCodeTv.setEnabled(false);
        // Shows whole seconds by integer division: with 42,800 ms left, the view shows 42 followed
        // by the time unit.
        mResendCodeTv.setText(millisUntilFinished / 1000 + getString(R.string.text_time_unit));
    }

    @Override
    public void onFinish() {
        mResendCodeTv.setEnabled(true);
        mResendCodeTv.setText(R.string.resend_code);
    }

    public void onEvent(InitInfoData initInfoData) {
        // A successful init-info response closes the whole host activity, not just this fragment.
        if (RequestManager.isSuccess(initInfoData)) {
            getActivity().finish();
        }
    }
}
