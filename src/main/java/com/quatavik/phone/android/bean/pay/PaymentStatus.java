/*
 * Payment order states in fixed order, with an int lookup that throws for ordinals outside 0 to 3.
 */
package com.quatavik.phone.android.bean.pay;

/**
 * 用以标明支付订单状态
 */
public enum PaymentStatus {
    UNPAID, PAYING, PAID, DISCARD;

    public static PaymentStatus valueOf(int ordinal) {
        if (ordinal < 0 || ordinal >= values().length) {
            throw new IndexOutOfBoundsException("invalid ordinal");
        }
        return values()[ordinal];
    }
}
