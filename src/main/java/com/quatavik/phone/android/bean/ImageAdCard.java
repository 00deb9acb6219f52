package com.quatavik.phone.android.bean;

/**
 * 列表底部的图片广告：图片地址、宽高和点击后打开的scheme
 */
public class ImageAdCard {
    private String url;
    private int width;
    private int height;
    private String targetUri;

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getTargetUri() {
        return targetUri;
    }

    @Override
    public String toString() {
        return "ImageAdCard{" +
                "url='" + url + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", targetUri='" + targetUri + '\'' +
                '}';
    }
}
