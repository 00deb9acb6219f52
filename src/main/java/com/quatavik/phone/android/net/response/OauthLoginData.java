package com.quatavik.phone.android.net.response;

/**
 * 第三方登录返回的数据：hasTelephone为false时需先绑定手机号
 */
public class OauthLoginData extends BaseResponse {
    private String token;
    private String username;
    private boolean hasTelephone;

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    public boolean isHasTelephone() {
        return hasTelephone;
    }

    @Override
    public String toString() {
        return "OauthLoginData{" +
                "token='" + token + '\'' +
                ", username='" + username + '\'' +
                ", hasTelephone=" + hasTelephone +
                "} " + super.toString();
    }
}
