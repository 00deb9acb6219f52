/*
 * Four paying cycles, each with two Chinese display texts. Ints are turned into constants by
 * ordinal, so the declaration order fixes which number means which cycle.
 */
package com.quatavik.phone.android.bean.contract;

/**
 * 付款方式：月付/季付/半年付/年付
 */
public enum PayingType {
    MONTHLY("月付", "押一付一"), QUARTERLY("季付", "押一付三"), SEMI_ANNUAL("半年付", "押一付六"), ANNUAL("年付",
            "押一付十二");
    private String desc;
    private String descPay;

    private PayingType(String d, String dPay) {
        desc = d;
        this.descPay = dPay;
    }

    // 付款周期（月数），未知类型返回 0
    public static int getPayingPeriod(int payingType) {
        // An unknown type falls through to 0 rather than failing. For example, 2 matches
        // SEMI_ANNUAL and gives 6, while 4 or -1 gives 0.
        int period = 0;
        if (payingType == MONTHLY.ordinal()) {
            period = 1;
        } else if (payingType == QUARTERLY.ordinal()) {
            period = 3;
        } else if (payingType == SEMI_ANNUAL.ordinal()) {
            period = 6;
        } else if (payingType == ANNUAL.ordinal()) {
            period = 12;
        }
        return period;
    }

    /**
     * Unlike getPayingPeriod, this throws IndexOutOfBoundsException for anything outside 0 to 3.
     */
    public static PayingType valueOf(int ordinal) {
        if (ordinal < 0 || ordinal >= values().length) {
            throw new IndexOutOfBoundsException("Invalid ordinal");
        }
        return values()[ordinal];
    }

    public final String getDesc() {
        return desc;
    }

    public final String getDescPay() {
        return descPay;
    }
}
