/*
 * Carries a list of RentedHouseListItem entries over the base response; the getter hands back the
 * stored list itself rather than a copy, and toString prints it before the base text.
 */
package com.quatavik.phone.android.net.response;

import com.quatavik.phone.android.bean.manage.RentedHouseListItem;

import java.util.List;

public class TenantManageListData extends BaseResponse {

    private List<RentedHouseListItem> items;

    public List<RentedHouseListItem> getItems() {
        return items;
    }

    public void setItems(List<RentedHouseListItem> items) {
        this.items = items;
    }

    @Override
    public String toString() {
        return "TenantManageListData{" +
                "items=" + items +
                "} " + super.toString();
    }
}
