/*
 * Holds an integer oauth platform code and a string-to-string parameter map, both stored and
 * returned unchanged.
 */
package com.quatavik.phone.android.net.response;

import java.util.Map;

public class OauthParamsData extends BaseResponse {

    private int oauthPlatform;
    private Map<String, String> params;

    public int getOauthPlatform() {
        return oauthPlatform;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setOauthPlatform(int oauthPlatform) {
        this.oauthPlatform = oauthPlatform;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    /**
     * Lists the platform code and the map contents, then appends the text BaseResponse.toString
     * produces.
     */
    @Override
    public String toString() {
        return "OauthParamsData{" +
                "oauthPlatform=" + oauthPlatform +
                ", params=" + params +
                "} " + super.toString();
    }
}
