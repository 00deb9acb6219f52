package com.quatavik.phone.android.fragment.switchuser;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.activity.switchuser.SwitchUserActivity;
import unnamed.ApiErrorCode;
import com.quatavik.phone.android.fragment.BaseFragment;
import unnamed.PropertiesManager;
import unnamed.ServiceApi;
import unnamed.SmsCodeReceiver;
import unnamed.UserApi;
import unnamed.RequestManager;
import com.quatavik.phone.android.net.response.InitInfoData;
import com.quatavik.phone.android.net.response.ResetPassword;
import com.quatavik.phone.android.net.response.VerifyCode;
import unnamed.CountdownListener;
import unnamed.AppUtils;
import unnamed.ViewUtils;
import unnamed.GlobalParams;
import unnamed.SmsCountdownTimer;
import unnamed.TextHelper;
import unnamed.UserSession;
import com.quatavik.phone.android.widget.FancyButton;

/**
 * 重置密码
 */
public class ResetPasswordFragment extends BaseFragment implements View.OnClickListener, CountdownListener
{
    private EditText phoneEdit;
    EditText verifyCodeEdit;
    private TextView sendCodeButton;
    private EditText passwordEdit;
    private FancyButton submitButton;
    private View rootView;
    private TextView backButton;
    private SmsCountdownTimer countDownTimer;
    private SmsCodeReceiver smsReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The receiver keeps a reference to this fragment.
        smsReceiver = new SmsCodeReceiver(this);
        // The first code is requested on creation, matching the countdown started in onCreateView,
        // so no tap is needed for the first SMS.
        UserApi.getInstance().verifyCode(GlobalParams.getPhoneNumber());
        IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        // 1000 is the highest priority apps may use for this ordered broadcast.
        filter.setPriority(1000);
        getActivity().registerReceiver(smsReceiver, filter);
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_reset_password, null);
        // Clears the flag GrantFragment sets, marking the reset flow for SwitchUserActivity.
        SwitchUserActivity.isGrantMode = false;
        phoneEdit = (EditText) rootView.findViewById(R.id.et_phone);
        // Prefilled with the phone stored by DetectFragment.
        phoneEdit.setText(String.valueOf(GlobalParams.getPhoneNumber()));
        verifyCodeEdit = (EditText) rootView.findViewById(R.id.et_verify_code);
        sendCodeButton = (TextView) rootView.findViewById(R.id.tv_send_code);
        // Stays disabled until the countdown finishes; onFinish enables it again.
        sendCodeButton.setEnabled(false);
        sendCodeButton.setOnClickListener(this);
        passwordEdit = (EditText) rootView.findViewById(R.id.et_password);
        submitButton = (FancyButton) rootView.findViewById(R.id.btn);
        submitButton.setText(getString(R.string.eng_login));
        submitButton.setOnClickListener(this);
        backButton = (TextView) rootView.findViewById(R.id.tv_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        // Same 60 s countdown as GrantFragment; the matching code was already requested in
        // onCreate.
        countDownTimer = new SmsCountdownTimer(60000, 1000);
        countDownTimer.listener = this;
        countDownTimer.start();
        return rootView;
    }

    @Override
    public void onClick(View v)
    {
        // All three fields are read on every click, including the back button.
        String phone = phoneEdit.getText().toString().trim();
        String code = verifyCodeEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        switch (v.getId())
        {
            case R.id.btn:
                // The code is checked before the password, so only the first failing check is
                // shown.
                if (TextHelper.isVerifyCode(code))
                {
                    if (TextHelper.isValidPassword(password))
                    {
                        UserApi.getInstance().resetPassword(phone, ServiceApi.getInstance().encryptor.encrypt(password), code);
                    }
                    else
                    {
                        ViewUtils.showErrorCode(getActivity(), ApiErrorCode.C_WRONG_PASSWORD);
                    }
                }
                else
                {
                    ViewUtils.showErrorCode(getActivity(), ApiErrorCode.C_WRONG_VERIFY_CODE);
                }
                break;
            case R.id.tv_send_code:
                // The countdown restarts before sending, so the button is disabled again at once.
                countDownTimer.start();
                UserApi.getInstance().verifyCode(phone);
                break;
            case R.id.tv_back:
                // The flag is cleared again before leaving this page.
                SwitchUserActivity.isGrantMode = false;
                getActivity().onBackPressed();
                break;
            default:
                break;
        }

    }

    public void onEvent(ResetPassword resetPassword)
    {
        if (RequestManager.isSuccess(resetPassword))
        {
            // A successful reset returns a token. It is stored, then init info is loaded; the
            // activity finishes only on InitInfoData.
            UserSession.getInstance().setToken(resetPassword.getToken());
            PropertiesManager.getInstance().requestUserInfo();
        }
    }


    @Override
    public void onDestroyView()
    {
        // Stops ticks from writing to a view that is being destroyed.
        countDownTimer.cancel();
        super.onDestroyView();
    }

    @Override
    public void onDestroy()
    {
        getActivity().unregisterReceiver(smsReceiver);
        super.onDestroy();
    }

    public void onEvent(VerifyCode code)
    {
        if (RequestManager.isSuccess(code))
        {
            AppUtils.showMessage(getActivity(), null, getString(R.string.auth_code_send), false, true, 1000);
        }
    }

    @Override
    public final void onTick(long millisUntilFinished)
    {
        sendCodeButton.setEnabled(false);
        sendCodeButton.setTextColor(ViewUtils.getColor(R.color.button_colsed_bg));
        // Integer division floors, e.g. 30500 ms left shows 30.
        long second = millisUntilFinished / 1000;
        sendCodeButton.setText(second + this.getResources().getString(R.string.seconds_reget));
        
    }
    
    @Override
    public final void onFinish()
    {
        sendCodeButton.setEnabled(true);
        sendCodeButton.setTextColor(ViewUtils.getColor(R.color.button_use_bg));
        sendCodeButton.setText(R.string.get_auth_code);
    }

    public void onEvent(InitInfoData data)
    {
        if (RequestManager.isSuccess(data))
        {
            // The toast is shown only after init info succeeds, just before the activity closes.
            ViewUtils.showToast("重置密码成功");
            getActivity().finish();
        }
    }
}
