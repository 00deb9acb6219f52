/*
 * Returns a single Subscribe object alongside the base response; toString shows it, followed by
 * the BaseResponse.toString output.
 */
package com.quatavik.phone.android.net.response;

import com.quatavik.phone.android.bean.Subscribe;

public class UpdateSubscribeData extends BaseResponse {

    /**
     * Stays null until setSubscribe runs.
     */
    private Subscribe subscribe;

    public Subscribe getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(Subscribe subscribe) {
        this.subscribe = subscribe;
    }

    @Override
    public String toString() {
        return "UpdateSubscribeData{" +
                "subscribe=" + subscribe +
                "} " + super.toString();
    }
}
