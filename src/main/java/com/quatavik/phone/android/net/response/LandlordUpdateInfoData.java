/*
 * Response returned after updating the landlord's signing info, holding two integer status codes,
 * a ContractInfo and a UserIdentity. It repeats the confirm response's fields exactly, and
 * toString appends the BaseResponse text after them.
 */
package com.quatavik.phone.android.net.response;

import com.quatavik.phone.android.bean.contract.ContractInfo;
import com.quatavik.phone.android.bean.contract.UserIdentity;

/**
 * 更新房东签署信息所返回的数据
 */
public class LandlordUpdateInfoData extends BaseResponse {
    /**
     * Both codes default to 0 when unset, which reads the same as a real 0; no values are checked
     * here.
     */
    private int contractStatus;
    private int contractEditStatus;
    /**
     * The object fields stay null until their setters run.
     */
    private ContractInfo contractInfo;
    private UserIdentity identity;

    public int getContractEditStatus() {
        return contractEditStatus;
    }

    public ContractInfo getContractInfo() {
        return contractInfo;
    }

    public int getContractStatus() {
        return contractStatus;
    }

    public UserIdentity getIdentity() {
        return identity;
    }

    public void setContractEditStatus(int contractEditStatus) {
        this.contractEditStatus = contractEditStatus;
    }

    public void setContractInfo(ContractInfo contractInfo) {
        this.contractInfo = contractInfo;
    }

    public void setContractStatus(int contractStatus) {
        this.contractStatus = contractStatus;
    }

    public void setIdentity(UserIdentity identity) {
        this.identity = identity;
    }

    @Override
    public String toString() {
        return "LandlordUpdateInfoData{" +
                "contractStatus=" + contractStatus +
                ", contractEditStatus=" + contractEditStatus +
                ", contractInfo=" + contractInfo +
                ", identity=" + identity +
                "} " + super.toString();
    }
}
