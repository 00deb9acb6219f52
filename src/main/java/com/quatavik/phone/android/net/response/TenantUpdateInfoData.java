/*
 * Holds a tenant info update reply: a UserIdentity, a ContractInfo and two integer status codes.
 * It stores and returns them unchanged; nothing here checks or interprets the codes.
 */
package com.quatavik.phone.android.net.response;

import com.quatavik.phone.android.bean.contract.ContractInfo;
import com.quatavik.phone.android.bean.contract.UserIdentity;

public class TenantUpdateInfoData extends BaseResponse {

    /**
     * The object fields stay null until their setters run.
     */
    private UserIdentity identity;
    private ContractInfo contractInfo;
    /**
     * Primitive ints, so an omitted status reads 0 rather than null.
     */
    private int contractStatus;
    private int contractEditStatus;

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

    /**
     * Unlike the other contract reply types, this prints identity first and the status codes last,
     * keeping field order, then appends BaseResponse's text.
     */
    @Override
    public String toString() {
        return "TenantUpdateInfoData{" +
                "identity=" + identity +
                ", contractInfo=" + contractInfo +
                ", contractStatus=" + contractStatus +
                ", contractEditStatus=" + contractEditStatus +
                "} " + super.toString();
    }
}
