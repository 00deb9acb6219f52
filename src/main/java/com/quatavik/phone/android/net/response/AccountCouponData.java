/*
 * Response with three integer coupon figures and a list of Inventory history entries, all set and
 * read through plain accessors. toString appends the BaseResponse text.
 */
package com.quatavik.phone.android.net.response;

import com.quatavik.phone.android.bean.Inventory;

import java.util.List;

/**
 * 优惠券数据
 */
public class AccountCouponData extends BaseResponse {
    /**
     * The three counts are independent fields: nothing here keeps totalCoupon equal to coupon plus
     * usedCoupon, and each reads 0 until set.
     */
    private int coupon;
    private int usedCoupon;
    private int totalCoupon;
    /**
     * Null until setHistories is called.
     */
    private List<Inventory> histories;

    public int getCoupon() {
        return coupon;
    }

    public List<Inventory> getHistories() {
        return histories;
    }

    public int getTotalCoupon() {
        return totalCoupon;
    }

    public int getUsedCoupon() {
        return usedCoupon;
    }

    public void setCoupon(int coupon) {
        this.coupon = coupon;
    }

    public void setHistories(List<Inventory> histories) {
        this.histories = histories;
    }

    public void setTotalCoupon(int totalCoupon) {
        this.totalCoupon = totalCoupon;
    }

    public void setUsedCoupon(int usedCoupon) {
        this.usedCoupon = usedCoupon;
    }

    @Override
    public String toString() {
        return "AccountCouponData{" +
                "coupon=" + coupon +
                ", usedCoupon=" + usedCoupon +
                ", totalCoupon=" + totalCoupon +
                ", histories=" + histories +
                "} " + super.toString();
    }
}
