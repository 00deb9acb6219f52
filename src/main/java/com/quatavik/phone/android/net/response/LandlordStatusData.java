/*
 * Response for the signing status: the same status codes, ContractInfo and UserIdentity as the
 * confirm and update responses, plus a list of diff strings and an audit note. All values pass
 * through their accessors unchanged. toString prints every field, quoting only auditNote, before
 * the BaseResponse text.
 */
package com.quatavik.phone.android.net.response;

import com.quatavik.phone.android.bean.contract.ContractInfo;
import com.quatavik.phone.android.bean.contract.UserIdentity;

import java.util.ArrayList;

/**
 * 获取签署状态数据
 */
public class LandlordStatusData extends BaseResponse {
    /**
     * Both status ints read 0 when unset; this class gives no meaning to particular values.
     */
    private int contractStatus;
    private int contractEditStatus;
    private ContractInfo contractInfo;
    private UserIdentity identity;
    /**
     * Declared as ArrayList rather than List, so the setter accepts only that class. It is null
     * until set, and the getter returns the same list object.
     */
    private ArrayList<String> diff;
    /**
     * Null until set.
     */
    private String auditNote;

    public String getAuditNote() {
        return auditNote;
    }

    public int getContractEditStatus() {
        return contractEditStatus;
    }

    public ContractInfo getContractInfo() {
        return contractInfo;
    }

    public int getContractStatus() {
        return contractStatus;
    }

    public ArrayList<String> getDiff() {
        return diff;
    }

    public UserIdentity getIdentity() {
        return identity;
    }

    public void setAuditNote(String auditNote) {
        this.auditNote = auditNote;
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

    public void setDiff(ArrayList<String> diff) {
        this.diff = diff;
    }

    public void setIdentity(UserIdentity identity) {
        this.identity = identity;
    }

    @Override
    public String toString() {
        return "LandlordStatusData{" +
                "contractStatus=" + contractStatus +
                ", contractEditStatus=" + contractEditStatus +
                ", contractInfo=" + contractInfo +
                ", identity=" + identity +
                ", diff=" + diff +
                ", auditNote='" + auditNote + '\'' +
                "} " + super.toString();
    }
}
