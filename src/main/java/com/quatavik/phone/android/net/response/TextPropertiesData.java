/*
 * Holds a list of AppText entries as a concrete ArrayList; toString prints that list and then the
 * base class text.
 */
package com.quatavik.phone.android.net.response;

import com.quatavik.phone.android.bean.AppText;

import java.util.ArrayList;

public class TextPropertiesData extends BaseResponse {

    private ArrayList<AppText> text;

    public ArrayList<AppText> getText() {
        return text;
    }

    public void setText(ArrayList<AppText> text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "TextPropertiesData{" +
                "text=" + text +
                "} " + super.toString();
    }
}
