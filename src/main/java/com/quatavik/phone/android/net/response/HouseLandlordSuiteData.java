/*
 * Response for one landlord listing's detail: a LandlordHouseListItemV2 item alongside a list of
 * ContractRequest entries, each stored and returned as is.
 */
package com.quatavik.phone.android.net.response;

import com.quatavik.phone.android.bean.contract.ContractRequest;
import com.quatavik.phone.android.bean.manage.LandlordHouseListItemV2;

import java.util.List;

/**
 * 我的房源-房源详情
 */
public class HouseLandlordSuiteData extends BaseResponse {
    /**
     * Both fields are null until set, and this class does not override toString.
     */
    private LandlordHouseListItemV2 item;
    private List<ContractRequest> requests;

    public LandlordHouseListItemV2 getItem() {
        return item;
    }

    public List<ContractRequest> getRequests() {
        return requests;
    }

    public void setItem(LandlordHouseListItemV2 item) {
        this.item = item;
    }

    public void setRequests(List<ContractRequest> requests) {
        this.requests = requests;
    }
}
