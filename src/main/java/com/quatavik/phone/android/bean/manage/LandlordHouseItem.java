/*
 * Holds one contract record: contract id, check-in, exit and termination times as unparsed
 * strings, a paying type, a monthly price and a nested PaymentInfo. It implements Serializable, as
 * PaymentInfo does, so the record and its payment can go through Java serialization together.
 */
package com.quatavik.phone.android.bean.manage;

import java.io.Serializable;

public class LandlordHouseItem implements Serializable {
    /**
     * Fixed so that serialized instances stay readable after the class is recompiled; changing it
     * makes older serialized data fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = 3841171375769869549L;
    private Long contractId;
    private String checkinTime;
    private String exitTime;
    private String terminatedTime;
    /**
     * A primitive int, so an unset paying type reads as 0 rather than null, unlike monthlyPrice.
     */
    private int payingType;
    private Integer monthlyPrice;
    private PaymentInfo payment;

    public static long getSerialversionuid() {
        return serialVersionUID;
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

    public Integer getMonthlyPrice() {
        return monthlyPrice;
    }

    public int getPayingType() {
        return payingType;
    }

    public PaymentInfo getPayment() {
        return payment;
    }

    public String getTerminatedTime() {
        return terminatedTime;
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

    public void setMonthlyPrice(Integer monthlyPrice) {
        this.monthlyPrice = monthlyPrice;
    }

    public void setPayingType(int payingType) {
        this.payingType = payingType;
    }

    public void setPayment(PaymentInfo payment) {
        this.payment = payment;
    }

    public void setTerminatedTime(String terminatedTime) {
        this.terminatedTime = terminatedTime;
    }

    @Override
    public String toString() {
        // Builds its text from the nested payment's own toString, so payment prints as null when
        // absent.
        return "LandlordHouseItem [contractId=" + contractId + ", checkinTime=" + checkinTime + ", exitTime="
                + exitTime + ", terminatedTime=" + terminatedTime + ", payingType=" + payingType + ", monthlyPrice="
                + monthlyPrice + ", payment=" + payment + "]";
    }
}
