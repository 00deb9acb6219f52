/*
 * Wraps a single RentedHouseItem in a base response, read and replaced through one getter and
 * setter; toString shows the item followed by BaseResponse's text.
 */
package com.quatavik.phone.android.net.response;

import com.quatavik.phone.android.bean.manage.RentedHouseItem;

public class TenantHouseManageDetailData extends BaseResponse {

    private RentedHouseItem item;

    public RentedHouseItem getItem() {
        return item;
    }

    public void setItem(RentedHouseItem item) {
        this.item = item;
    }

    @Override
    public String toString() {
        return "TenantHouseManageDetailData{" +
                "item=" + item +
                "} " + super.toString();
    }
}
