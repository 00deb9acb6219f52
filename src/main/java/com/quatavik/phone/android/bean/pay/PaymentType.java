/*
 * Defines the offered payment methods, each with an icon code, a color resource, a description
 * string and a mutable selection flag, plus lookups from a list position or an ordinal. Positions
 * and ordinals differ: position 2 gives CMBC_MOBILE_PAY, whose ordinal is 5.
 */
package com.quatavik.phone.android.bean.pay;

import com.quatavik.phone.android.R;

import unnamed.ViewUtils;

/**
 * 支付方式常量
 */
public enum PaymentType {

    /**
     * The description text is fetched once, when the enum class is first initialized, and then
     * kept.
     */
    WECHAT_MOBILE_PAY("e612", R.color.WINPAY, ViewUtils.getString(R.string.account_balance_1_title), false),
    ALI_MOBILE_PAY("e641", R.color.ALIPAY, ViewUtils.getString(R.string.account_balance_2_title), false),
    EMPTY("e612", R.color.WINPAY, ViewUtils.getString(R.string.account_balance_1_title), false),
    ALI_WEB_PAY("e612", R.color.WINPAY, ViewUtils.getString(R.string.account_balance_1_title), false),
    ALI_EBANK_PAY("e641", R.color.ALIPAY, ViewUtils.getString(R.string.account_balance_2_title), false),
    CMBC_MOBILE_PAY("e66b", R.color.CMBCPAY, ViewUtils.getString(R.string.account_balance_3_title), false);

    public int iconColor;
    public String des;
    public String icon;
    /**
     * Public and mutable on a shared constant, so a change is seen everywhere that constant is
     * used.
     */
    public boolean isSelected;

    private PaymentType(String icon, int iconColor, String des, boolean select) {
        this.icon = icon;
        this.iconColor = iconColor;
        this.des = des;
        this.isSelected = select;
    }

    /**
     * 通过点击的位置获得支付方式
     * @param position 点击的列表位置
     * @return 支付方式
     */
    public static PaymentType getPaymentTypeByPosition(int position) {
        PaymentType type;
        switch(position) {
            case 0:
                type = WECHAT_MOBILE_PAY;
                break;
            case 1:
                type = ALI_MOBILE_PAY;
                break;
            case 2:
                type = CMBC_MOBILE_PAY;
                break;
            // Any other position, for example 7, falls back to the first method.
            default:
                type = WECHAT_MOBILE_PAY;
                break;
        }
        return type;
    }

    public static boolean isValidPaymentType(Integer paymentType) {
        return paymentType != null && paymentType >= 0 && paymentType < values().length;
    }

    /**
     * Out-of-range ordinals give null, not an exception.
     */
    public static PaymentType valueOf(int ordinal) {
        if (ordinal < 0 || ordinal >= values().length) {
            return null;
        }
        return values()[ordinal];
    }
}
