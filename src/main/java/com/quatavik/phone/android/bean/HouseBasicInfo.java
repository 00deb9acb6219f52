/*
 * Pairs an icon string with a CharSequence, so info can hold styled text such as a Spannable as
 * well as a plain String.
 */
package com.quatavik.phone.android.bean;

public class HouseBasicInfo {

    private String icon;
    private CharSequence info;


    public HouseBasicInfo(String icon, CharSequence info) {
        super();
        this.icon = icon;
        this.info = info;
    }

    public String getIcon() {
        return icon;
    }

    public CharSequence getInfo() {
        return info;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setInfo(CharSequence info) {
        this.info = info;
    }

    /**
     * Prints info through its own toString, which for Android spanned text returns the characters
     * without their styling.
     */
    @Override
    public String toString() {
        return "HouseBasicInfo [icon=" + icon + ", info=" + info + "]";
    }

}
