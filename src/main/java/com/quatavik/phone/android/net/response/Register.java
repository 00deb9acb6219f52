package com.quatavik.phone.android.net.response;

/**
 * 注册: the token that the client stores and sends afterwards.
 */
public class Register extends BaseResponse {
    private String token;

    public String getToken() {
        return token;
    }
}
