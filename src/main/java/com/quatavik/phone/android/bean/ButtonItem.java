/*
 * Pairs a description string with an icon string, both fixed by the constructor and replaceable
 * through setters.
 */
package com.quatavik.phone.android.bean;

public class ButtonItem {

    /**
     * Public static and not final, so any assignment to it changes the empty-icon marker for every
     * user of the class.
     */
    public static String NO_ICON = "";

    private String des;
    private String icon;

    public ButtonItem(String des, String icon) {
        super();
        this.des = des;
        this.icon = icon;
    }

    public String getDes() {
        return des;
    }

    public String getIcon() {
        return icon;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    public String toString() {
        return "ButtonItem [des=" + des + ", icon=" + icon + "]";
    }

}
