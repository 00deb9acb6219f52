package com.quatavik.phone.android.bean.response;

/**
 * 头像上传成功后发出的事件：新头像的地址
 */
public class UpdateUserImageResponse {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
