/*
 * Collects a phone number and SMS code to attach a phone to the account given by the username and
 * token in the launching intent, then returns credentials to the caller. onLayoutReady reads those
 * extras, registers an SMS receiver holding the code field and prepares a 60-second resend
 * countdown whose onTick and onFinish drive the resend label; onDestroy releases both. onResend
 * requests a code and onBind sends the reset-telephone request. Its reply handler either finishes
 * with RESULT_OK and token and username extras, or on error 1003 offers a rebind request whose
 * reply is handled the same way.
 */
package com.quatavik.phone.android.activity.switchuser;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.activity.BaseActivity;
import com.quatavik.phone.android.net.response.RebindData;
import com.quatavik.phone.android.net.response.ResetTelephoneData;
import com.quatavik.phone.android.net.response.VerifyCode;

import unnamed.AppUtils;
import unnamed.CountdownListener;
import unnamed.DialogCallback;
import unnamed.GlobalParams;
import unnamed.RequestManager;
import unnamed.RequestParams;
import unnamed.SmsCodeReceiver;
import unnamed.SmsCountdownTimer;
import unnamed.TextHelper;
import unnamed.TitleBarMode;
import unnamed.UserApi;
import unnamed.UserSession;
import unnamed.ViewUtils;

/**
 * 绑定手机号活动
 */
public class BindPhoneActivity extends BaseActivity implements CountdownListener
{
    @Bind(R.id.bind_root)
    LinearLayout mRootLayout;

    @Bind(R.id.phone_number)
    EditText mPhoneEdit;

    @Bind(R.id.verify_code)
    public EditText mCodeEdit;

    @Bind(R.id.resend_code)
    TextView mResendCodeTv;

    /**
     * Created in onLayoutReady, started by onResend and cancelled in onDestroy.
     */
    private SmsCountdownTimer resendTimer;

    private SmsCodeReceiver smsReceiver;

    /**
     * token, username and oauthPlatform come from the launching intent. phoneNumber and verifyCode
     * are copied in onBind, so the reply handlers and the rebind request use the values actually
     * sent even if the user edits the fields meanwhile.
     */
    String token;
    String username;
    String phoneNumber;
    String verifyCode;
    int oauthPlatform;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_bind_phone);
    }

    @Override
    public TitleBarMode getTitleBarType()
    {
        return TitleBarMode.DEFAULT_BACK;
    }

    @Override
    public String getTitleText()
    {
        return getString(R.string.title_bind_phone);
    }

    @Override
    public void onLayoutReady()
    {
        super.onLayoutReady();
        // Touching the root hides the keyboard; returning false leaves the event unconsumed, so
        // normal touch handling continues.
        mRootLayout.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                ViewUtils.hideKeyboard(BindPhoneActivity.this);
                return false;
            }
        });

        smsReceiver = new SmsCodeReceiver(mCodeEdit);
        // SMS_RECEIVED is an ordered broadcast, and priority 1000 asks for it ahead of
        // lower-priority receivers; the receiver is handed the code field.
        IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        filter.setPriority(1000);
        registerReceiver(smsReceiver, filter);

        // 60000 ms in total with a 1000 ms step; making this activity the listener lets onTick and
        // onFinish update the resend label.
        resendTimer = new SmsCountdownTimer(60 * 1000, 1000);
        resendTimer.listener = this;

        Intent intent = getIntent();
        // A missing intent or missing extras leave the strings null and oauthPlatform at 0.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if(bundle != null){
                username = bundle.getString("username");
                token = bundle.getString("token");
                oauthPlatform = bundle.getInt("oauthPlatform");
            }
        }
    }

    @Override
    protected void onDestroy()
    {
        // Pairs with the timer and receiver set up in onLayoutReady, so both are released exactly
        // once.
        resendTimer.cancel();
        unregisterReceiver(smsReceiver);
        super.onDestroy();
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        mResendCodeTv.setEnabled(false);
        // Shows the whole seconds left plus a suffix string: 45300 ms gives 45 followed by the
        // suffix. The label stays disabled until onFinish.
        mResendCodeTv.setText(millisUntilFinished / 1000 + getString(R.string.time_seconds_right));
    }

    @Override
    public void onFinish()
    {
        mResendCodeTv.setEnabled(true);
        mResendCodeTv.setText(R.string.get_verify_code_resend);
    }

    @OnClick(R.id.resend_code)
    public void onResend()
    {
        String phone = mPhoneEdit.getText().toString().trim();
        if (!TextHelper.isPhoneNumber(phone))
            ViewUtils.showCustomToast(getString(R.string.login_phone_invalid));
        else
        {
            // The countdown starts only for a well-formed number and before the code request is
            // sent, so an invalid number never locks the button.
            resendTimer.start();
            UserApi.getInstance().verifyCode(phone);
        }
    }

    @OnClick(R.id.next)
    public void onBind(){
        String phone = mPhoneEdit.getText().toString().trim();
        String code = mCodeEdit.getText().toString().trim();

        if(!TextHelper.isPhoneNumber(phone)){
            ViewUtils.showCustomToast(getString(R.string.login_phone_invalid));
        }
        else if(!TextHelper.isVerifyCode(code)){
            ViewUtils.showCustomToast(getString(R.string.register_code_invalid));
        }
        else{
            phoneNumber = phone;
            verifyCode = code;
            // The launch-time token goes through encryptWithTimestamp before sending; the reply
            // arrives in onEvent(ResetTelephoneData).
            UserApi.getInstance().resetTelephone(username, UserSession.getInstance().encryptWithTimestamp(token), code, phone);
        }
    }

    /**
     * 请求重置号码回调
     */
    public void onEvent(ResetTelephoneData resetTelephoneData) {
        // On success the caller gets back the unchanged token and username from the launching
        // intent.
        if(RequestManager.isSuccess(resetTelephoneData)){
            //更新全局手机号
            GlobalParams.setPhoneNumber(phoneNumber);
            Intent intent = new Intent();
            intent.putExtra("token", token);
            intent.putExtra("username", username);
            setResult(RESULT_OK, intent);
            finish();
        }
        else{
            Integer errorCode = resetTelephoneData.getErrorCode();
            // A failure without an error code shows nothing.
            if(errorCode == null)
                return;
            // Error code 1003 opens a confirm dialog instead of a toast. Its onCancel callback
            // sends the stored values plus oauthPlatform to the rebind endpoint, answered in
            // onEvent(RebindData), and onCancel2 does nothing.
            if(errorCode == 1003){
                AppUtils.showConfirmDialog(this, getString(R.string.not_username_error), getString(R.string.not_username_error_confirm), new DialogCallback(){

                    @Override
                    public void onCancel2(AlertDialog dialog)
                    {
                    }

                    @Override
                    public void onCancel(AlertDialog dialog)
                    {
                        UserApi.getInstance().sendRequest(new RequestParams(username, UserSession.getInstance().encryptWithTimestamp(token),
                                verifyCode, phoneNumber, oauthPlatform), "/app/user/oauth/rebind", RebindData.class);
                    }
                });
                return;
            }
            // Other errors show the server message only when it is non-empty.
            String errorMsg = resetTelephoneData.getErrorMsg();
            if (!TextUtils.isEmpty(errorMsg))
            {
                ViewUtils.showCustomToast(errorMsg);
            }
        }
    }

    /**
     * 请求重新绑定回调
     */
    public void onEvent(RebindData rebindData) {
        if(RequestManager.isSuccess(rebindData)){
            //更新全局手机号
            GlobalParams.setPhoneNumber(phoneNumber);
            // data1Token holds the response token and data2Token its username, so the caller
            // receives these new values rather than the ones it passed in.
            String data1Token = rebindData.getToken();
            String data2Token = rebindData.getUsername();
            // If either value is empty, the phone number is already stored but no result is set
            // and the activity stays open.
            if(!TextUtils.isEmpty(data1Token) && !TextUtils.isEmpty(data2Token)){
                Intent intent = new Intent();
                intent.putExtra("token", data1Token);
                intent.putExtra("username", data2Token);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    public void onEvent(VerifyCode verifyCode)
    {
        // Only success is acted on; a failed code request leaves the countdown running.
        if (RequestManager.isSuccess(verifyCode))
        {
            AppUtils.showMessageDialog(this, null, getString(R.string.login_send_verify_code_success));
        }
    }
}
