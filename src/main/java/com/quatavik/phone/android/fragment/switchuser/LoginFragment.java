/*
 * Signs a user in with a phone number and password, or hands off to the host activity's WeChat
 * platform login or to the reset-password scheme. login() validates the input, remembers the phone
 * in loginPhone and sends the request. When a successful Login response carries a token,
 * onEvent(Login) reads that phone, stores the username and token, and asks for user info. onCreate
 * sets layoutResId for BaseFragment.
 */
package com.quatavik.phone.android.fragment.switchuser;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.activity.switchuser.SwitchUserActivity;
import com.quatavik.phone.android.bean.OauthPlatform;
import com.quatavik.phone.android.fragment.BaseFragment;
import com.quatavik.phone.android.net.response.Login;

import unnamed.PropertiesManager;
import unnamed.GlobalParams;
import unnamed.RequestManager;
import unnamed.SchemeRouter;
import unnamed.TextHelper;
import unnamed.UserApi;
import unnamed.UserSession;
import unnamed.ViewUtils;

/**
 * 登录页
 */
public class LoginFragment extends BaseFragment {
    @Bind(R.id.register_phone)
    EditText mPhoneEdit;
    @Bind(R.id.register_pwd)
    EditText mPwdEdit;

    @OnClick(R.id.register_forget_pwd)
    public void forgetPwd() {
        SchemeRouter.openScheme("room107://resetpassword");
    }

    @OnClick(R.id.register_login)
    public void login() {
        String phone = mPhoneEdit.getText().toString();
        String pwd = mPwdEdit.getText().toString();
        // Checks run in order and stop at the first failure, so a bad phone shows only the phone
        // toast even when the password is also empty.
        if (!TextHelper.isPhoneNumber(phone)) {
            ViewUtils.showCustomToast(getString(R.string.phone_illegal));

        } else if (TextUtils.isEmpty(pwd)) {
            ViewUtils.showCustomToast(getString(R.string.password_null));

        } else {
            // Saved so that onEvent(Login) can record the username; it stays null if no request
            // was sent first.
            loginPhone = phone;
            UserApi.getInstance().login(phone, pwd);
        }
    }

    @OnClick(R.id.wechat_login)
    public void wechat() {
        ((SwitchUserActivity) getActivity()).loginWithPlatform(OauthPlatform.WECHAT.ordinal());
    }

    private String loginPhone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutResId = R.layout.fragment_login;
    }

    public void onEvent(Login login) {
        if (RequestManager.isSuccess(login)) {
            String token = login.getToken();
            // A successful response with an empty token changes nothing.
            if (!TextUtils.isEmpty(token)) {
                GlobalParams.setUsername(loginPhone);
                UserSession.getInstance().setToken(token);
                PropertiesManager.getInstance().requestUserInfo();
            }
        }
    }

}
