/*
 * Carries a LandlordSuiteItem together with an image upload token, a key pattern and an index
 * counter. setImageToken creates the counter at zero and getImageIndex advances it, so the token
 * must be set before any index is requested.
 */
package com.quatavik.phone.android.net.response;

import com.quatavik.phone.android.bean.LandlordSuiteItem;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicInteger;

public class ManageStatusData extends BaseResponse implements Serializable {

    private static final long serialVersionUID = 314046856766185086L;

    private LandlordSuiteItem suite;
    private String imageToken;
    private String imageKeyPattern;
    private AtomicInteger imageIndex;

    /**
     * Increments before returning, so the first call after setImageToken yields 1 and the next
     * yields 2.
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

    public LandlordSuiteItem getSuite() {
        return suite;
    }

    public void setImageKeyPattern(String imageKeyPattern) {
        this.imageKeyPattern = imageKeyPattern;
    }

    public void setImageToken(String imageToken) {
        this.imageToken = imageToken;
        this.imageIndex = new AtomicInteger(0);
    }

    public void setSuite(LandlordSuiteItem suite) {
        this.suite = suite;
    }

    /**
     * Prints the counter's current value without advancing it, then appends BaseResponse's own
     * text.
     */
    @Override
    public String toString() {
        return "ManageStatusData{" +
                "suite=" + suite +
                ", imageToken='" + imageToken + '\'' +
                ", imageKeyPattern='" + imageKeyPattern + '\'' +
                ", imageIndex=" + imageIndex +
                "} " + super.toString();
    }
}
