package com.quatavik.phone.android.net.response;

/**
 * 登录: the token that the client stores and sends afterwards.
 */
public class Login extends BaseResponse {
    private String token;

    public String getToken() {
        return token;
    }
}
