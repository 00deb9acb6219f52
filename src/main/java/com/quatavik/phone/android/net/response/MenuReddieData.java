/*
 * Wraps a list of reddies strings over the base response; the list stays null until set.
 */
package com.quatavik.phone.android.net.response;

import java.util.List;

public class MenuReddieData extends BaseResponse {

    private List<String> reddies;

    public List<String> getReddies() {
        return reddies;
    }

    public void setReddies(List<String> reddies) {
        this.reddies = reddies;
    }
}
