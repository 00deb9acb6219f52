/*
 * Response describing a phone number check: a type string, a name and an integer userStatus, with
 * public string constants for the known type values.
 */
package com.quatavik.phone.android.net.response;

/**
 * 判断手机号类型
 */
public class Detect extends BaseResponse {
    //登录
    public static final String TYPE_LGOIN = "login";
    //注册
    public static final String TYPE_REGISTER = "register";
    //重置登录密码
    public static final String TYPE_RESETPASSWORD = "resetPassword";
    //授权
    public static final String TYPE_GRANT = "grant";
    /**
     * Holds any string as given, because setType does not check it against the TYPE_ constants.
     * Comparing it with a constant therefore needs equals, and an unknown value passes through
     * unchanged.
     */
    private String type;
    private String name;
    private int userStatus;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    @Override
    public String toString() {
        return "Detect{" +
                "type='" + type + '\'' +
                ", name='" + name + '\'' +
                ", userStatus=" + userStatus +
                "} " + super.toString();
    }
}
