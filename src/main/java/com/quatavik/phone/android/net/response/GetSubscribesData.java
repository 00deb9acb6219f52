/*
 * Response carrying a single list of HouseListItem entries; toString labels it SearchData.
 */
package com.quatavik.phone.android.net.response;

import com.quatavik.phone.android.bean.HouseListItem;

import java.util.List;

/**
 * 获取预约公寓列表
 */
public class GetSubscribesData extends BaseResponse {
    /**
     * Null until setItems runs.
     */
    private List<HouseListItem> items;

    public List<HouseListItem> getItems() {
        return items;
    }

    public void setItems(List<HouseListItem> items) {
        this.items = items;
    }

    @Override
    public String toString() {
        return "SearchData{" +
                "items=" + items +
                "} " + super.toString();
    }
}
