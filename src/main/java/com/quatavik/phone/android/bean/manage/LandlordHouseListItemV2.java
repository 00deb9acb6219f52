/*
 * Holds one row of a house list: a HouseListItem plus a display status string, an int status code,
 * four counts and a newUpdate flag. Fields are public and also have getters and setters, so both
 * routes read and write the same values. The nested HouseStatus enum maps an int code to a
 * constant and its Chinese display label.
 */
package com.quatavik.phone.android.bean.manage;

import com.quatavik.phone.android.bean.HouseListItem;

/**
 * 房东端房源列表
 */
public class LandlordHouseListItemV2 {

    public String displayStatus;
    public HouseListItem houseListItem;
    /**
     * Kept as a raw int and not checked here; passed to HouseStatus.valueOf, any value outside 0
     * to 4 throws.
     */
    public int houseStatus;
    public int interestNumber;
    public boolean newUpdate;
    public int pushNumber;
    public int requestNumber;
    public int viewNumber;

    public String getDisplayStatus() {
        return displayStatus;
    }

    public HouseListItem getHouseListItem() {
        return houseListItem;
    }

    public int getHouseStatus() {
        return houseStatus;
    }

    public int getInterestNumber() {
        return interestNumber;
    }

    public boolean isNewUpdate() {
        return newUpdate;
    }

    public int getPushNumber() {
        return pushNumber;
    }

    public int getRequestNumber() {
        return requestNumber;
    }

    public int getViewNumber() {
        return viewNumber;
    }

    public void setDisplayStatus(String displayStatus) {
        this.displayStatus = displayStatus;
    }

    public void setHouseListItem(HouseListItem houseListItem) {
        this.houseListItem = houseListItem;
    }

    public void setHouseStatus(int houseStatus) {
        this.houseStatus = houseStatus;
    }

    public void setInterestNumber(int interestNumber) {
        this.interestNumber = interestNumber;
    }

    public void setNewUpdate(boolean newUpdate) {
        this.newUpdate = newUpdate;
    }

    public void setPushNumber(int pushNumber) {
        this.pushNumber = pushNumber;
    }

    public void setRequestNumber(int requestNumber) {
        this.requestNumber = requestNumber;
    }

    public void setViewNumber(int viewNumber) {
        this.viewNumber = viewNumber;
    }

    public enum HouseStatus {

        AUDITING("审核中"), // 审核中
        AUDIT_FAILED("审核失败"), // 审核失败
        OPEN("开放中"), // 开放中
        CLOSED("关闭中"), // 关闭中
        RENTING("正在租住"); // 正在租住

        /**
         * Set once per constant by the constructor and returned unchanged by getDes.
         */
        private String des;

        HouseStatus(String des) {
            this.des = des;
        }
        /**
         * Maps by declaration position: 0 gives AUDITING, 2 gives OPEN, 4 gives RENTING, and 5 or
         * any negative number throws IndexOutOfBoundsException. Inserting a constant shifts the
         * code of every constant after it.
         */
        public static HouseStatus valueOf(int ordinal) {
            if (ordinal < 0 || ordinal >= values().length) {
                throw new IndexOutOfBoundsException("Invalid ordinal");
            }
            return values()[ordinal];
        }

        public final String getDes() {
            return des;
        }
    }
}
