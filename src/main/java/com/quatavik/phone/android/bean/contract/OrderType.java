package com.quatavik.phone.android.bean.contract;

/**
 * 支付订单类型 RENT_PAY 租金 DEPOSITE_PAY 押金 COMPENSATION_PAY 分期费 RENT_REFUND 租金退款 DEPOSITE_REFUND 押金退款
 * COMPENSATION_REFUND 分期费退款
 */
public enum OrderType {
    /**
     * Ordinals 0 to 5 follow this order and match OrderInfo.orderType.
     */
    RENT_PAY, DEPOSITE_PAY, COMPENSATION_PAY, RENT_REFUND, DEPOSITE_REFUND, COMPENSATION_REFUND
}
