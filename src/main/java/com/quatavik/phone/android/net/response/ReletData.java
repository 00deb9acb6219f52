/*
 * Carries contract state for this reply: two integer status codes, a ContractInfo and a
 * UserIdentity. Fields are only stored and returned; nothing here checks or interprets the status
 * codes.
 */
package com.quatavik.phone.android.net.response;

import com.quatavik.phone.android.bean.contract.ContractInfo;
import com.quatavik.phone.android.bean.contract.UserIdentity;

public class ReletData extends BaseResponse {

    /**
     * Both status fields are primitive ints and read 0 if the response never set them; the two
     * object fields stay null instead.
     */
    private int contractEditStatus;
    private ContractInfo contractInfo;
    private int contractStatus;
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

    /**
     * Prints contractStatus before contractEditStatus, unlike the field order, then appends the
     * base text.
     */
    @Override
    public String toString() {
        return "ReletData{" +
                "contractStatus=" + contractStatus +
                ", contractEditStatus=" + contractEditStatus +
                ", contractInfo=" + contractInfo +
                ", identity=" + identity +
                "} " + super.toString();
    }
}
