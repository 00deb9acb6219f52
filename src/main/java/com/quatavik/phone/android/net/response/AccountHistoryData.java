/*
 * Response holding one list of Inventory usage entries, read and written through a getter and
 * setter pair.
 */
package com.quatavik.phone.android.net.response;

import com.quatavik.phone.android.bean.Inventory;

import java.util.List;

/**
 * 使用记录数据
 */
public class AccountHistoryData extends BaseResponse {
    /**
     * Null until set; the list is returned as stored, without copying.
     */
    private List<Inventory> histories;

    public List<Inventory> getHistories() {
        return histories;
    }

    public void setHistories(List<Inventory> histories) {
        this.histories = histories;
    }

    @Override
    public String toString() {
        return "AccountHistoryData{" +
                "histories=" + histories +
                "} " + super.toString();
    }
}
