/*
 * Holds one rental contract: its fees, dates, paying type, rent and address, and the landlord's
 * and tenant's phone, ID number, name and extra notes. It is Serializable, so it can be stored or
 * passed whole. ContractLandlordUpdate and ContractTenantUpdate are each built from one instance
 * and copy only the fields their side may change. Most fields are public and also have getters and
 * setters, so callers can use either. Every field is a boxed type and starts as null until it is
 * set.
 */
package com.quatavik.phone.android.bean.contract;

import java.io.Serializable;

/**
 * 合同
 */
public class ContractInfo implements Serializable {
    /**
     * Fixed serial id; changing it makes instances serialized earlier fail to deserialize with the
     * new class.
     */
    private static final long serialVersionUID = -8051113238468702410L;
    /**
     * The three fee fields are private and reachable only through their getters and setters,
     * unlike the public fields below.
     */
    private Integer contractFee;            // 合同金额
    private Float instalmentFeeRate;        // 分期费率
    private Integer instalmentFee;          // 合同分期费总额
    /**
     * ContractTenantUpdate reads these public fields directly, not through the getters, so
     * renaming or hiding one breaks that constructor.
     */
    public Long contractId;                 // 合同id
    public Long timestamp;                  // 时间戳
    /**
     * Stored as a plain Integer; nothing in this class checks it against the PayingType constants.
     */
    public Integer payingType;              // 付款方式
    public String landlordTelephone;        // 手机
    public String tenantTelephone;
    /**
     * A single String; this class does not split it into several images or check it.
     */
    public String credentialsImages;        // 证件上传
    public String landlordMoreinfo;         // 房东更多信息
    public String tenantMoreinfo;
    /**
     * Copied unchanged into ContractLandlordUpdate as its price.
     */
    public Integer monthlyPrice;            // 租金
    public String rentAddress;             // 公寓地址
    public String landlordIdCard;           // 证件号码
    public String tenantIdCard;
    public String landlordName;             // 联系人姓名
    public String tenantName;
    /**
     * Kept as free text; neither this class nor the update beans parse or check the date format.
     */
    public String checkinTime;              // 入住时间
    public String exitTime;                 // 离开时间

    public Integer getContractFee() {
        return contractFee;
    }

    public Float getInstalmentFeeRate() {
        return instalmentFeeRate;
    }

    public Integer getInstalmentFee() {
        return instalmentFee;
    }

    public Long getContractId() {
        return contractId;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getCheckinTime() {
        return checkinTime;
    }

    public String getExitTime() {
        return exitTime;
    }

    public Integer getPayingType() {
        return payingType;
    }

    public String getTenantMoreinfo() {
        return tenantMoreinfo;
    }

    public Integer getMonthlyPrice() {
        return monthlyPrice;
    }

    public String getLandlordMoreinfo() {
        return landlordMoreinfo;
    }

    public String getCredentialsImages() {
        return credentialsImages;
    }

    public String getLandlordTelephone() {
        return landlordTelephone;
    }

    public String getTenantTelephone() {
        return tenantTelephone;
    }

    public String getRentAddress() {
        return rentAddress;
    }

    public String getLandlordIdCard() {
        return landlordIdCard;
    }

    public String getTenantIdCard() {
        return tenantIdCard;
    }

    public String getLandlordName() {
        return landlordName;
    }

    public String getTenantName() {
        return tenantName;
    }

    public void setContractFee(Integer contractFee) {
        this.contractFee = contractFee;
    }

    public void setInstalmentFeeRate(Float instalmentFeeRate) {
        this.instalmentFeeRate = instalmentFeeRate;
    }

    public void setInstalmentFee(Integer instalmentFee) {
        this.instalmentFee = instalmentFee;
    }

    public void setContractId(Long contractId) {
        this.contractId = contractId;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setCheckinTime(String checkinTime) {
        this.checkinTime = checkinTime;
    }

    public void setExitTime(String exitTime) {
        this.exitTime = exitTime;
    }

    public void setPayingType(Integer payingType) {
        this.payingType = payingType;
    }

    public void setTenantMoreinfo(String tenantMoreinfo) {
        this.tenantMoreinfo = tenantMoreinfo;
    }

    public void setMonthlyPrice(Integer monthlyPrice) {
        this.monthlyPrice = monthlyPrice;
    }

    public void setLandlordMoreinfo(String landlordMoreinfo) {
        this.landlordMoreinfo = landlordMoreinfo;
    }

    public void setCredentialsImages(String credentialsImages) {
        this.credentialsImages = credentialsImages;
    }

    public void setLandlordTelephone(String landlordTelephone) {
        this.landlordTelephone = landlordTelephone;
    }

    public void setTenantTelephone(String tenantTelephone) {
        this.tenantTelephone = tenantTelephone;
    }

    public void setRentAddress(String rentAddress) {
        this.rentAddress = rentAddress;
    }

    public void setLandlordIdCard(String landlordIdCard) {
        this.landlordIdCard = landlordIdCard;
    }

    public void setTenantIdCard(String tenantIdCard) {
        this.tenantIdCard = tenantIdCard;
    }

    public void setLandlordName(String landlordName) {
        this.landlordName = landlordName;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    @Override
    public String toString() {
        // Leaves out contractFee, instalmentFeeRate and instalmentFee; every other field is
        // printed, and a null field shows as "null".
        return "ContractInfo [contractId=" + contractId + ", timestamp=" + timestamp
                + ", checkinTime=" + checkinTime + ", exitTime=" + exitTime + ", payingType="
                + payingType + ", tenantMoreinfo=" + tenantMoreinfo + ", tenantName=" + tenantName
                + ", tenantTelephone=" + tenantTelephone + ", tenantIdCard=" + tenantIdCard
                + ", rentAddress=" + rentAddress + ", monthlyPrice=" + monthlyPrice
                + ", landlordMoreinfo=" + landlordMoreinfo + ", landlordName=" + landlordName
                + ", landlordTelephone=" + landlordTelephone + ", landlordIdCard=" + landlordIdCard
                + ", credentialsImages=" + credentialsImages + "]";
    }
}
