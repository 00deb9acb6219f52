package com.quatavik.phone.android.net.response;

import com.quatavik.phone.android.bean.manage.PaymentInfo;

/**
 * 查询支付状态返回的数据
 */
public class PaymentStatusData extends BaseResponse {
    private PaymentInfo payment;

    public PaymentInfo getPayment() {
        return payment;
    }

    @Override
    public String toString() {
        return "PaymentStatusData{" +
                "payment=" + payment +
                "} " + super.toString();
    }
}
