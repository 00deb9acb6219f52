/*
 * Screen for changing the phone number bound to the logged-in account. onResend validates the new
 * number, starts a countdown and asks UserApi for an SMS code; onTick and onFinish keep the resend
 * view disabled until the countdown ends. onSubmit validates the number and code, stores the
 * number in phoneNumber and calls UserApi.resetTelephone. A successful ResetTelephoneData reply
 * then saves that number to GlobalParams and shows it on screen. The SMS receiver and timer are
 * created in onLayoutReady and released in onDestroy.
 */
package com.quatavik.phone.android.activity.account;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.activity.BaseActivity;
import com.quatavik.phone.android.net.response.ResetTelephoneData;
import com.quatavik.phone.android.net.response.VerifyCode;

import unnamed.AppUtils;
import unnamed.CountdownListener;
import unnamed.GlobalParams;
import unnamed.RequestManager;
import unnamed.SmsCountdownTimer;
import unnamed.SmsCodeReceiver;
import unnamed.TextHelper;
import unnamed.TitleBarMode;
import unnamed.UserApi;
import unnamed.UserSession;
import unnamed.ViewUtils;

public class ChangeBindActivity extends BaseActivity implements CountdownListener {

    @Bind(R.id.layout_content)
    RelativeLayout mRootLayout;
    @Bind(R.id.tv_phone)
    TextView mPhoneTv;
    @Bind(R.id.et_phone)
    EditText mPhoneEdit;
    @Bind(R.id.et_code)
    public EditText mCodeEdit;
    @Bind(R.id.tv_resend)
    TextView mResendCodeTv;
    
    private SmsCodeReceiver smsReceiver;
    private SmsCountdownTimer countDownTimer;

    /**
     * Number captured when submit passes validation; the reset reply saves this value, not the
     * edit text, so edits made while the request is pending are not saved.
     */
    private String phoneNumber;

    @Override
    public final TitleBarMode getTitleBarType() {
        return TitleBarMode.DEFAULT_BACK;
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.title_change_bind);
    }

    @Override
    public final void onLayoutReady() {
        super.onLayoutReady();
        mPhoneTv.setText("当前绑定手机号：" + GlobalParams.getPhoneNumber());
        // Touches on the root layout hide the keyboard; returning false lets the touch continue to
        // child views.
        mRootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ViewUtils.hideKeyboard(ChangeBindActivity.this);
                return false;
            }
        });
        // 验证码短信的自动填空
        smsReceiver = new SmsCodeReceiver(mCodeEdit);
        // The receiver is given mCodeEdit and registered for incoming SMS broadcasts; it must be
        // unregistered in onDestroy to match this call.
        IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        // Priority 1000 places this receiver ahead of lower-priority receivers for the ordered SMS
        // broadcast.
        filter.setPriority(1000);
        registerReceiver(smsReceiver, filter);

        // A total of 60000 ms in 1000 ms steps; onTick divides the remaining time by 1000, so
        // 45500 ms remaining is shown as 45 followed by the hint text.
        countDownTimer = new SmsCountdownTimer(60000L, 1000L);
        // onTick and onFinish act on mResendCodeTv, so the timer must not call back before the
        // views are bound, which holds here because onLayoutReady already uses the bound mPhoneTv.
        countDownTimer.listener = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.main_change_bind);
    }

    @Override
    protected void onDestroy() {
        // Releases the timer and receiver created in onLayoutReady, so onDestroy relies on
        // onLayoutReady having run.
        countDownTimer.cancel();
        unregisterReceiver(smsReceiver);
        super.onDestroy();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Disabling on every tick keeps the resend view inactive for the whole countdown; integer
        // division truncates, so 9999 ms shows as 9.
        mResendCodeTv.setEnabled(false);
        mResendCodeTv.setText(millisUntilFinished / 1000L + getString(R.string.sms_interval_hint));
    }

    @Override
    public final void onFinish() {
        mResendCodeTv.setEnabled(true);
        mResendCodeTv.setText(R.string.verify_resend);
    }

    @SuppressWarnings("unused")
    public void onEvent(ResetTelephoneData data) {
        if (RequestManager.isSuccess(data)) {
            GlobalParams.setPhoneNumber(phoneNumber);
            mPhoneTv.setText("当前绑定手机号：" + phoneNumber);
            AppUtils.showDialog(ChangeBindActivity.this, null, getString(R.string.change_bind_success));
        }
    }

    @SuppressWarnings("unused")
    public void onEvent(VerifyCode data) {
        // Only confirms that the code was sent; the countdown already started in onResend whatever
        // the reply is.
        if (RequestManager.isSuccess(data)) {
            AppUtils.showDialog(this, null, getString(R.string.verify_code_success_hint));
        }
    }

    @OnClick(R.id.tv_resend) 
    public void onResend() {
        // The number is trimmed first, so surrounding spaces do not make TextHelper.isPhoneNumber
        // fail.
        String phone = mPhoneEdit.getText().toString().trim();
        if (!TextHelper.isPhoneNumber(phone)) {
            ViewUtils.showCustomToast(getString(R.string.phone_number_invalid_hint));
            return;
        }
        // The countdown starts before the request is sent, so resend stays disabled for 60 seconds
        // even if the request later fails.
        countDownTimer.start();
        UserApi userApi = UserApi.getInstance();
        userApi.verifyCode(phone);
    }

    @OnClick(R.id.btn_submit)
    public void onSubmit() {
        String phone = mPhoneEdit.getText().toString().trim();
        String code = mCodeEdit.getText().toString().trim();
        if (!TextHelper.isPhoneNumber(phone)) {
            ViewUtils.showCustomToast(getString(R.string.phone_number_invalid_hint));
            return;
        }
        if (!TextHelper.isVerifyCode(code)) {
            ViewUtils.showCustomToast(getString(R.string.verify_code_invalid_hint));
            return;
        }
        // Stored only after both checks pass, so a rejected submit leaves the previously captured
        // number unchanged.
        phoneNumber = phone;
        UserApi userApi = UserApi.getInstance();
        // The account is identified by the login username and the session signature, and the code
        // and new number are sent with them. The reply is expected as a ResetTelephoneData event.
        userApi.resetTelephone(GlobalParams.getLoginUsername(), UserSession.getInstance().getSignature(), code, phone);
    }
}
