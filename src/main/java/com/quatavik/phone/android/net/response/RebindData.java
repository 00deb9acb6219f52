package com.quatavik.phone.android.net.response;

/**
 * 重新绑定手机号返回的数据
 */
public class RebindData extends BaseResponse {
    private String token;
    private String username;

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    @Override
    public String toString() {
        return "RebindData{" +
                "token='" + token + '\'' +
                ", username='" + username + '\'' +
                "} " + super.toString();
    }
}
