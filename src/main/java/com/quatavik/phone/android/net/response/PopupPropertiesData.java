/*
 * Carries a list of AppPopup entries; the concrete ArrayList type is exposed directly by getter
 * and setter.
 */
package com.quatavik.phone.android.net.response;

import com.quatavik.phone.android.bean.AppPopup;

import java.util.ArrayList;

public class PopupPropertiesData extends BaseResponse {

    private ArrayList<AppPopup> popup;

    public ArrayList<AppPopup> getPopup() {
        return popup;
    }

    public void setPopup(ArrayList<AppPopup> popup) {
        this.popup = popup;
    }

    /**
     * Ends with the base class's toString output.
     */
    @Override
    public String toString() {
        return "PopupPropertiesData{" +
                "popup=" + popup +
                "} " + super.toString();
    }
}
