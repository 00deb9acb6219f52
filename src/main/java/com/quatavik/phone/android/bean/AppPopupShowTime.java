/*
 * Pairs an id with a show count as two primitive ints that default to 0; it has no ORMLite
 * annotations, and its id is an int, while AppPopup's is a Long.
 */
package com.quatavik.phone.android.bean;

public class AppPopupShowTime {
    private int id;
    private int showTimes;

    public int getId() {
        return id;
    }

    public int getShowTimes() {
        return showTimes;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setShowTimes(int showTimes) {
        this.showTimes = showTimes;
    }
}
