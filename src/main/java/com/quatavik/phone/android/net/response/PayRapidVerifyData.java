/*
 * Pairs an integer payment type with a PaymentInfo and a string-to-string parameter map, all set
 * and read through plain accessors.
 */
package com.quatavik.phone.android.net.response;

import com.quatavik.phone.android.bean.manage.PaymentInfo;

import java.util.Map;

public class PayRapidVerifyData extends BaseResponse {

    /**
     * Primitive int, so it reads 0 when never set rather than null.
     */
    private int paymentType;
    private PaymentInfo payment;
    private Map<String, String> params;

    public Map<String, String> getParams() {
        return params;
    }

    public PaymentInfo getPayment() {
        return payment;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setPayment(PaymentInfo payment) {
        this.payment = payment;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    /**
     * Appends BaseResponse's own text after this class's three fields.
     */
    @Override
    public String toString() {
        return "PayRapidVerifyData{" +
                "paymentType=" + paymentType +
                ", payment=" + payment +
                ", params=" + params +
                "} " + super.toString();
    }
}
