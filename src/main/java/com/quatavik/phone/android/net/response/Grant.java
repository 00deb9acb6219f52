package com.quatavik.phone.android.net.response;

/**
 * 授权登录返回的数据
 */
public class Grant extends BaseResponse {
    private String token;

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "Grant{" +
                "token='" + token + '\'' +
                "} " + super.toString();
    }
}
