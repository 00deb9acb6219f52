/*
 * Carries a tenant contract status reply: integer status and edit status codes, a ContractInfo, a
 * UserIdentity, a list of diff strings and an audit note. All members are plain stored values, and
 * toString prints them in field order before BaseResponse's text.
 */
package com.quatavik.phone.android.net.response;

import com.quatavik.phone.android.bean.contract.ContractInfo;
import com.quatavik.phone.android.bean.contract.UserIdentity;

import java.util.ArrayList;

public class TenantStatusData extends BaseResponse {

    /**
     * Primitive codes read 0 when absent, while the object fields below stay null until set.
     */
    private int contractStatus;
    private int contractEditStatus;
    private ContractInfo contractInfo;
    private UserIdentity identity;
    /**
     * Declared as ArrayList, so a caller of the setter must pass that concrete type.
     */
    private ArrayList<String> diff;
    /**
     * Null until set; toString then shows it as auditNote='null', with the word inside the quotes.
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
        return "TenantStatusData{" +
                "contractStatus=" + contractStatus +
                ", contractEditStatus=" + contractEditStatus +
                ", contractInfo=" + contractInfo +
                ", identity=" + identity +
                ", diff=" + diff +
                ", auditNote='" + auditNote + '\'' +
                "} " + super.toString();
    }
}
