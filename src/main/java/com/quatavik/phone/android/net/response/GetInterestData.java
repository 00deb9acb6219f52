/*
 * Response for the saved-apartment list, split into three separate lists of different item types
 * (offline HouseListItem, online InterestListItem and InterestListItemV2) plus one optional bottom
 * ImageAdCard. Each field is stored and returned as is. toString prints the fields in a different
 * order from their declarations, then the BaseResponse text.
 */
package com.quatavik.phone.android.net.response;

import com.quatavik.phone.android.bean.HouseListItem;
import com.quatavik.phone.android.bean.ImageAdCard;
import com.quatavik.phone.android.bean.InterestListItem;
import com.quatavik.phone.android.bean.InterestListItemV2;

import java.util.List;

/**
 * 获取心仪公寓列表返回的数据
 */
public class GetInterestData extends BaseResponse {
    /**
     * Any of the three lists may be null if never set; they are not merged or checked against each
     * other.
     */
    private List<HouseListItem> offlineHouses;
    private List<InterestListItem> onlineHouses;
    private List<InterestListItemV2> interestHouses;
    /**
     * Null when no ad has been set.
     */
    private ImageAdCard bottomAd;

    public ImageAdCard getBottomAd() {
        return bottomAd;
    }

    public List<InterestListItemV2> getInterestHouses() {
        return interestHouses;
    }

    public List<HouseListItem> getOfflineHouses() {
        return offlineHouses;
    }

    public List<InterestListItem> getOnlineHouses() {
        return onlineHouses;
    }

    public void setBottomAd(ImageAdCard bottomAd) {
        this.bottomAd = bottomAd;
    }

    public void setInterestHouses(List<InterestListItemV2> interestHouses) {
        this.interestHouses = interestHouses;
    }

    public void setOfflineHouses(List<HouseListItem> offlineHouses) {
        this.offlineHouses = offlineHouses;
    }

    public void setOnlineHouses(List<InterestListItem> onlineHouses) {
        this.onlineHouses = onlineHouses;
    }

    @Override
    public String toString() {
        return "GetInterestData{" +
                "onlineHouses=" + onlineHouses +
                ", offlineHouses=" + offlineHouses +
                ", interestHouses=" + interestHouses +
                ", bottomAd=" + bottomAd +
                "} " + super.toString();
    }
}
