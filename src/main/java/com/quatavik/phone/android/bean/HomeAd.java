package com.quatavik.phone.android.bean;

/**
 * 首页广告：图片地址和点击后打开的scheme
 */
public class HomeAd {
    private String imageUrl;
    private String targetUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }
}
