/*
 * Response wrapping one HomeReddie object through a getter and setter; it defines no toString of
 * its own.
 */
package com.quatavik.phone.android.net.response;

import com.quatavik.phone.android.bean.home.HomeReddie;

/**
 * 请求Reddie数据
 */
public class HomeReddieData extends BaseResponse {
    private HomeReddie homeReddie;

    public HomeReddie getHomeReddie() {
        return homeReddie;
    }

    public void setHomeReddie(HomeReddie homeReddie) {
        this.homeReddie = homeReddie;
    }
}
