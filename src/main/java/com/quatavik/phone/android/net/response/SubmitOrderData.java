package com.quatavik.phone.android.net.response;

import com.quatavik.phone.android.bean.manage.PaymentInfo;

/**
 * 提交订单返回的数据：生成的支付单
 */
public class SubmitOrderData extends BaseResponse {
    private PaymentInfo payment;

    public PaymentInfo getPayment() {
        return payment;
    }

    @Override
    public String toString() {
        return "SubmitOrderData{" +
                "payment=" + payment +
                "} " + super.toString();
    }
}
