/*
 * Response for the landlord's listing page: a list of LandlordHouseListItemV2, an optional bottom
 * ImageAdCard and a price-completeness flag, each stored and returned unchanged.
 */
package com.quatavik.phone.android.net.response;

import com.quatavik.phone.android.bean.ImageAdCard;
import com.quatavik.phone.android.bean.manage.LandlordHouseListItemV2;

import java.util.List;

/**
 * 我的房源列表数据
 */
public class LandlordManageListData extends BaseResponse {
    private List<LandlordHouseListItemV2> items;
    /**
     * Null when no ad was set.
     */
    private ImageAdCard bottomAd;
    /**
     * Defaults to false when never set; it is read with isPriceComplete() and written with
     * setIsPriceComplete.
     */
    private boolean isPriceComplete;

    public ImageAdCard getBottomAd() {
        return bottomAd;
    }

    public List<LandlordHouseListItemV2> getItems() {
        return items;
    }

    public boolean isPriceComplete() {
        return isPriceComplete;
    }

    public void setBottomAd(ImageAdCard bottomAd) {
        this.bottomAd = bottomAd;
    }

    public void setIsPriceComplete(boolean isPriceComplete) {
        this.isPriceComplete = isPriceComplete;
    }

    public void setItems(List<LandlordHouseListItemV2> items) {
        this.items = items;
    }

    @Override
    public String toString() {
        return "LandlordManageListData{" +
                "items=" + items +
                ", bottomAd=" + bottomAd +
                ", isPriceComplete=" + isPriceComplete +
                "} " + super.toString();
    }
}
