package com.quatavik.phone.android.fragment.switchuser;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.activity.switchuser.SwitchUserActivity;
import com.quatavik.phone.android.bean.UserStatus;
import unnamed.ApiErrorCode;
import com.quatavik.phone.android.fragment.BaseFragment;
import unnamed.PropertiesManager;
import unnamed.RequestParams;
import unnamed.SmsCodeReceiver;
import unnamed.UserApi;
import unnamed.RequestManager;
import com.quatavik.phone.android.net.response.Grant;
import com.quatavik.phone.android.net.response.InitInfoData;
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
 * 授权
 */
public class GrantFragment extends BaseFragment implements View.OnClickListener, CountdownListener
{
    private EditText phoneEdit;
    EditText verifyCodeEdit;
    private TextView sendCodeButton;
    private EditText passwordEdit;
    private FancyButton submitButton;
    private View rootView;
    private int userStatus;
    private TextView titleText;
    private TextView backButton;
    private SmsCountdownTimer countDownTimer;
    private SmsCodeReceiver smsReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The receiver keeps a reference to this fragment. Priority 1000 is the top of the range
        // apps may use, so it sees the ordered SMS broadcast before lower-priority receivers.
        smsReceiver = new SmsCodeReceiver(this);
        IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        filter.setPriority(1000);
        getActivity().registerReceiver(smsReceiver, filter);
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_grant, null);
        // Without arguments userStatus stays 0, the first UserStatus constant.
        if (getArguments() != null)
        {
            Bundle b = this.getArguments();
            userStatus = b.getInt("userStatus");
        }
        // Static flag shared with SwitchUserActivity; ResetPasswordFragment sets it back to false.
        SwitchUserActivity.isGrantMode = true;
        titleText = (TextView) rootView.findViewById(R.id.tv_title_grant);
        // userStatus must be a valid UserStatus ordinal, or values()[userStatus] throws
        // ArrayIndexOutOfBoundsException.
        StringBuilder bitmapText = new StringBuilder(getString(R.string.grant));
        // 按账号类型追加图标字体字符
        switch (UserStatus.values()[userStatus])
        {
            case WEIBO:
                bitmapText.append("&#xe613");
                break;
            case DOUBAN:
                bitmapText.append("&#xe614");
                break;
            case QQ:
                bitmapText.append("&#xe616");
                break;
            default:
                break;
        }
        bitmapText.append(GlobalParams.getLoginUsername());
        // The icon typeface lets the character entity appended above render as a glyph once
        // Html.fromHtml turns it into a character.
        titleText.setTypeface(ViewUtils.getIconTypeface());
        titleText.setText(Html.fromHtml(bitmapText.toString()));
        phoneEdit = (EditText) rootView.findViewById(R.id.et_phone);
        // Prefilled with the phone stored by DetectFragment.
        phoneEdit.setText(String.valueOf(GlobalParams.getPhoneNumber()));
        verifyCodeEdit = (EditText) rootView.findViewById(R.id.et_verify_code);
        sendCodeButton = (TextView) rootView.findViewById(R.id.tv_send_code);
        // Stays disabled while the first countdown runs; onFinish enables it again.
        sendCodeButton.setEnabled(false);
        sendCodeButton.setOnClickListener(this);
        passwordEdit = (EditText) rootView.findViewById(R.id.et_password);
        submitButton = (FancyButton) rootView.findViewById(R.id.btn);
        submitButton.setText(getString(R.string.login));
        submitButton.setOnClickListener(this);
        backButton = (TextView) rootView.findViewById(R.id.tv_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        // A 60 s countdown ticking every second, started at once because a code is expected when
        // this page opens.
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
                        UserApi.getInstance().sendRequest(new RequestParams(phone, password, code), "/app/user/grant", Grant.class);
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
                // The countdown restarts before the request, so the button is disabled again at
                // once.
                countDownTimer.start();
                UserApi.getInstance().verifyCode(phone);
                break;
            case R.id.tv_back:
                getActivity().onBackPressed();
                break;
            default:
                break;
        }

    }

    public void onEvent(Grant grant)
    {
        if (RequestManager.isSuccess(grant))
        {
            // The token is saved and then init info is loaded; the activity closes only when
            // InitInfoData succeeds.
            UserSession.getInstance().setToken(grant.getToken());
            PropertiesManager.getInstance().requestUserInfo();
        }
    }

    @Override
    public void onDestroyView()
    {
        // Stops ticks from writing to a view that is being destroyed.
        countDownTimer.cancel();
        getActivity().unregisterReceiver(smsReceiver);
        super.onDestroyView();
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
        // Integer division floors, e.g. 59500 ms left shows 59.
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
            // Any successful InitInfoData received here closes the whole activity.
            getActivity().finish();
        }
    }
}
