/*
 * Copies the tenant-editable part of a ContractInfo (contract id, check-in and exit time, paying
 * type, tenant notes) into a separate bean. Only the notes are URL-encoded, and only when they are
 * read.
 */
package com.quatavik.phone.android.bean.contract;

import unnamed.TextHelper;

public class ContractTenantUpdate {
    private Long contractId;
    private String checkinTime;
    private String exitTime;
    private Integer payingType;
    private String moreinfo;

    /**
     * Reads the public fields of ContractInfo directly; a null argument throws
     * NullPointerException.
     */
    public ContractTenantUpdate(ContractInfo contractInfo) {
        checkinTime = contractInfo.checkinTime;
        exitTime = contractInfo.exitTime;
        payingType = contractInfo.payingType;
        moreinfo = contractInfo.tenantMoreinfo;
        contractId = contractInfo.contractId;
    }

    public String getCheckinTime() {
        return checkinTime;
    }

    public Long getContractId() {
        return contractId;
    }

    public String getExitTime() {
        return exitTime;
    }

    /**
     * Encodes on every call; the two time strings and payingType are returned unchanged.
     */
    public String getMoreinfo() {
        return TextHelper.urlEncode(moreinfo);
    }

    public Integer getPayingType() {
        return payingType;
    }

    public void setCheckinTime(String checkinTime) {
        this.checkinTime = checkinTime;
    }

    public void setContractId(Long contractId) {
        this.contractId = contractId;
    }

    public void setExitTime(String exitTime) {
        this.exitTime = exitTime;
    }

    public void setMoreinfo(String moreinfo) {
        this.moreinfo = moreinfo;
    }

    public void setPayingType(Integer payingType) {
        this.payingType = payingType;
    }
}
