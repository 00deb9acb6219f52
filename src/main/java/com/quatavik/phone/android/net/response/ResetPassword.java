package com.quatavik.phone.android.net.response;

/**
 * 重置登录密码: the token that the client stores and sends afterwards.
 */
public class ResetPassword extends BaseResponse {
    private String token;

    public String getToken() {
        return token;
    }
}
