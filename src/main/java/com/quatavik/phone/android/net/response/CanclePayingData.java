package com.quatavik.phone.android.net.response;

import com.quatavik.phone.android.bean.manage.PaymentInfo;

/**
 * 取消支付返回的数据
 */
public class CanclePayingData extends BaseResponse {
    private PaymentInfo payment;

    public PaymentInfo getPayment() {
        return payment;
    }

    @Override
    public String toString() {
        return "CanclePayingData{" +
                "payment=" + payment +
                "} " + super.toString();
    }
}
