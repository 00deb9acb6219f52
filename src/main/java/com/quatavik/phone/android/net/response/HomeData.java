package com.quatavik.phone.android.net.response;

import com.quatavik.phone.android.bean.home.HomeReddie;

/**
 * 首页数据：卡片分组及金额、各标签的红点
 */
public class HomeData extends BaseResponse {
    private Home home;
    private HomeReddie homeReddie;

    public Home getHome() {
        return home;
    }

    public HomeReddie getHomeReddie() {
        return homeReddie;
    }

    @Override
    public String toString() {
        return "HomeData{" +
                "home=" + home +
                ", homeReddie=" + homeReddie +
                "} " + super.toString();
    }
}
