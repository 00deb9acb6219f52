/*
 * Holds five boolean flags named home, houseList, landlordManageList, message and personal, each
 * false until set.
 */
package com.quatavik.phone.android.bean.home;

public class HomeReddie {
    public boolean home;
    public boolean houseList;
    public boolean landlordManageList;
    /**
     * Unlike the other flags, message is private, so it is reached only through isMessage and
     * setMessage.
     */
    private boolean message;
    /**
     * personal has no getter or setter and is read and written only as a public field.
     */
    public boolean personal;

    public boolean isHome() {
        return home;
    }

    public boolean isHouseList() {
        return houseList;
    }

    public boolean isLandlordManageList() {
        return landlordManageList;
    }

    public boolean isMessage() {
        return message;
    }

    public void setHome(boolean home) {
        this.home = home;
    }

    public void setHouseList(boolean houseList) {
        this.houseList = houseList;
    }

    public void setLandlordManageList(boolean landlordManageList) {
        this.landlordManageList = landlordManageList;
    }

    public void setMessage(boolean message) {
        this.message = message;
    }
}
