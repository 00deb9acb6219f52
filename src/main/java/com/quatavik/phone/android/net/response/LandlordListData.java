/*
 * Response for the landlord's request list, kept as two separate ContractRequest lists: current
 * requests and expired ones.
 */
package com.quatavik.phone.android.net.response;

import com.quatavik.phone.android.bean.contract.ContractRequest;

import java.util.List;

/**
 * 房东请求列表
 */
public class LandlordListData extends BaseResponse {
    /**
     * The two lists are independent: nothing here moves an entry from requests to expiredRequests
     * or stops an entry from appearing in both.
     */
    private List<ContractRequest> requests;
    /**
     * Null until set, like requests.
     */
    private List<ContractRequest> expiredRequests;

    public List<ContractRequest> getExpiredRequests() {
        return expiredRequests;
    }

    public List<ContractRequest> getRequests() {
        return requests;
    }

    public void setExpiredRequests(List<ContractRequest> expiredRequests) {
        this.expiredRequests = expiredRequests;
    }

    public void setRequests(List<ContractRequest> requests) {
        this.requests = requests;
    }

    @Override
    public String toString() {
        return "LandlordListData{" +
                "requests=" + requests +
                ", expiredRequests=" + expiredRequests +
                "} " + super.toString();
    }
}
