/*
 * Response holding a UserInfo and a Subscribe object. toString prints the user first, then the
 * subscription, then the BaseResponse text.
 */
package com.quatavik.phone.android.net.response;

import com.quatavik.phone.android.bean.Subscribe;
import com.quatavik.phone.android.bean.UserInfo;

/**
 * 初始化用户信息所返回的数据
 */
public class InitInfoData extends BaseResponse {
    /**
     * Either object may be null if never set; the two are independent of each other.
     */
    private Subscribe subscribe;
    private UserInfo user;

    public Subscribe getSubscribe() {
        return subscribe;
    }

    public UserInfo getUser() {
        return user;
    }

    public void setSubscribe(Subscribe subscribe) {
        this.subscribe = subscribe;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return "InitInfoData{" +
                "user=" + user +
                ", subscribe=" + subscribe +
                "} " + super.toString();
    }
}
