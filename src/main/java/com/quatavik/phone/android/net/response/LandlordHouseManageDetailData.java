/*
 * Response wrapping one LandlordHouseItem for a listing's detail view; toString prints it before
 * the BaseResponse text.
 */
package com.quatavik.phone.android.net.response;

import com.quatavik.phone.android.bean.manage.LandlordHouseItem;

/**
 * 房源详情返回的数据
 */
public class LandlordHouseManageDetailData extends BaseResponse {
    /**
     * Null until setItem runs.
     */
    private LandlordHouseItem item;

    public LandlordHouseItem getItem() {
        return item;
    }

    public void setItem(LandlordHouseItem item) {
        this.item = item;
    }

    @Override
    public String toString() {
        return "LandlordHouseManageDetailData{" +
                "item=" + item +
                "} " + super.toString();
    }
}
