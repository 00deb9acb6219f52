/*
 * Carries add-form reply data: a district-to-user-count map, an image upload token and key
 * pattern, and a telephone. Setting the token resets an image counter that getImageIndex then
 * advances, so the token must be set before any index is requested.
 */
package com.quatavik.phone.android.net.response;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class ManageAddData extends BaseResponse implements Serializable {

    private static final long serialVersionUID = -5601186589244955627L;

    private Map<Integer, Integer> district2UserCount;
    private AtomicInteger imageIndex;
    private String imageKeyPattern;
    private String imageToken;
    private String telephone;

    public Map<Integer, Integer> getDistrict2UserCount() {
        return district2UserCount;
    }

    /**
     * Each call increments and then returns the counter, giving 1, 2, 3 after a token is set;
     * AtomicInteger keeps concurrent callers from getting the same value.
     */
    public int getImageIndex() {
        return imageIndex.incrementAndGet();
    }

    public String getImageKeyPattern() {
        return imageKeyPattern;
    }

    public String getImageToken() {
        return imageToken;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setDistrict2UserCount(Map<Integer, Integer> district2UserCount) {
        this.district2UserCount = district2UserCount;
    }

    public void setImageKeyPattern(String imageKeyPattern) {
        this.imageKeyPattern = imageKeyPattern;
    }

    public void setImageToken(String imageToken) {
        this.imageToken = imageToken;
        this.imageIndex = new AtomicInteger(0);
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
