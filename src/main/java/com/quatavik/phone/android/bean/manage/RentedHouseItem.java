/*
 * Holds one rented contract record: contract id, check-in, exit and termination times as strings,
 * paying type, monthly price, relet status, a nested PaymentInfo and three fee fields. Every
 * numeric field is a wrapper type, so each can be null when unset, unlike LandlordHouseItem whose
 * payingType is a primitive int. It implements Serializable with a fixed serialVersionUID.
 */
package com.quatavik.phone.android.bean.manage;

import java.io.Serializable;

/**
 * 在租房源数据
 */
public class RentedHouseItem implements Serializable {

    /**
     * A negative value is valid here; only equality with the value recorded in the serialized
     * stream matters.
     */
    private static final long serialVersionUID = -5280190452042391340L;

    private Long contractId;
    private String checkinTime;
    private String exitTime;
    private String terminatedTime;
    /**
     * An Integer, so an unset paying type stays null, and unboxing it to int throws
     * NullPointerException.
     */
    private Integer payingType;
    private Integer monthlyPrice;
    private Integer reletStatus;
    private PaymentInfo payment;
    private Integer contractFee;
    /**
     * Stored alongside instalmentFee with no link between them; nothing here derives the fee from
     * the rate, so setting one leaves the other unchanged.
     */
    private Float instalmentFeeRate;
    private Integer instalmentFee;

    /**
     * This and getSerialversionuid both return the same constant and differ only in the letter
     * case of their names.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getCheckinTime() {
        return checkinTime;
    }

    public Integer getContractFee() {
        return contractFee;
    }

    public Long getContractId() {
        return contractId;
    }

    public String getExitTime() {
        return exitTime;
    }

    public Integer getInstalmentFee() {
        return instalmentFee;
    }

    public Float getInstalmentFeeRate() {
        return instalmentFeeRate;
    }

    public Integer getMonthlyPrice() {
        return monthlyPrice;
    }

    public Integer getPayingType() {
        return payingType;
    }

    public PaymentInfo getPayment() {
        return payment;
    }

    public Integer getReletStatus() {
        return reletStatus;
    }

    public String getTerminatedTime() {
        return terminatedTime;
    }

    public void setCheckinTime(String checkinTime) {
        this.checkinTime = checkinTime;
    }

    public void setContractFee(Integer contractFee) {
        this.contractFee = contractFee;
    }

    public void setContractId(Long contractId) {
        this.contractId = contractId;
    }

    public void setExitTime(String exitTime) {
        this.exitTime = exitTime;
    }

    public void setInstalmentFee(Integer instalmentFee) {
        this.instalmentFee = instalmentFee;
    }

    public void setInstalmentFeeRate(Float instalmentFeeRate) {
        this.instalmentFeeRate = instalmentFeeRate;
    }

    public void setMonthlyPrice(Integer monthlyPrice) {
        this.monthlyPrice = monthlyPrice;
    }

    public void setPayingType(Integer payingType) {
        this.payingType = payingType;
    }

    public void setPayment(PaymentInfo payment) {
        this.payment = payment;
    }

    public void setReletStatus(Integer reletStatus) {
        this.reletStatus = reletStatus;
    }

    public void setTerminatedTime(String terminatedTime) {
        this.terminatedTime = terminatedTime;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null time prints as 'null' while a null
        // number prints as null without quotes.
        return "RentedHouseItem{" +
                "contractId=" + contractId +
                ", checkinTime='" + checkinTime + '\'' +
                ", exitTime='" + exitTime + '\'' +
                ", terminatedTime='" + terminatedTime + '\'' +
                ", payingType=" + payingType +
                ", monthlyPrice=" + monthlyPrice +
                ", reletStatus=" + reletStatus +
                ", payment=" + payment +
                ", contractFee=" + contractFee +
                ", instalmentFeeRate=" + instalmentFeeRate +
                ", instalmentFee=" + instalmentFee +
                '}';
    }
}
