package com.quatavik.phone.android.net.response;

/**
 * 招行网页支付：在本地由支付参数生成，页面地址为url + "?" + params
 */
public class CmbPayData extends BaseResponse {
    private String url;
    private String params;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    @Override
    public String toString() {
        return "CmbPayData{" +
                "url='" + url + '\'' +
                ", params='" + params + '\'' +
                "} " + super.toString();
    }
}
