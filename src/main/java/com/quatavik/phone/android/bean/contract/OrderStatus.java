package com.quatavik.phone.android.bean.contract;

/**
 * 订单状态 UNPAID: 未支付 PAID: 支付成功 DISCARD 支付失败/超时订单
 */
public enum OrderStatus {
    /**
     * Ordinals 0, 1, 2 follow this declaration order.
     */
    UNPAID, PAID, DISCARD
}
