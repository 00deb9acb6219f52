/*
 * Withdrawal target kinds; DEBIT_CARD is ordinal 0 and ALIPAY is ordinal 1.
 */
package com.quatavik.phone.android.bean;

public enum WithdrawalType {
    DEBIT_CARD, // 借记卡
    ALIPAY      // 支付宝
}
