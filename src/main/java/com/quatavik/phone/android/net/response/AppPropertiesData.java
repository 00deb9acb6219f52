/*
 * Response wrapping a single AppProperties object; toString prints it, then the BaseResponse text.
 */
package com.quatavik.phone.android.net.response;

import com.quatavik.phone.android.bean.AppProperties;

/**
 * app所需要的数据
 */
public class AppPropertiesData extends BaseResponse {
    /**
     * Null until setProperties runs, so callers should check it before reading it.
     */
    private AppProperties properties;

    public AppProperties getProperties() {
        return properties;
    }

    public void setProperties(AppProperties properties) {
        this.properties = properties;
    }

    @Override
    public String toString() {
        return "AppPropertiesData{" +
                "properties=" + properties +
                "} " + super.toString();
    }
}
