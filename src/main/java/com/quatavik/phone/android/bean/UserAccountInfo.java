/*
 * Groups a user's account figures: amount, balance, coupon, an unpaid contract id with its user
 * type, and new-update flags for balance and coupon. It has no logic, and each value is read and
 * set through its accessor pair.
 */
package com.quatavik.phone.android.bean;

public class UserAccountInfo {
    private Integer amount;
    private Integer balance;
    /**
     * Public as well as reachable through isBalanceNewUpdate and its setter; it starts false,
     * whereas the boxed fields start null.
     */
    public boolean balanceNewUpdate;
    private Integer coupon;
    public boolean couponNewUpdate;
    private Long unpaidContractId;
    private Integer unpaidUserType;

    public Integer getAmount() {
        return amount;
    }

    public Integer getBalance() {
        return balance;
    }

    public Integer getCoupon() {
        return coupon;
    }

    public Long getUnpaidContractId() {
        return unpaidContractId;
    }

    public Integer getUnpaidUserType() {
        return unpaidUserType;
    }

    public boolean isBalanceNewUpdate() {
        return balanceNewUpdate;
    }

    public boolean isCouponNewUpdate() {
        return couponNewUpdate;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setBalance(Integer balance) {
        this.balance = balance;
    }

    public void setBalanceNewUpdate(boolean balanceNewUpdate) {
        this.balanceNewUpdate = balanceNewUpdate;
    }

    public void setCoupon(Integer coupon) {
        this.coupon = coupon;
    }

    public void setCouponNewUpdate(boolean couponNewUpdate) {
        this.couponNewUpdate = couponNewUpdate;
    }

    public void setUnpaidContractId(Long unpaidContractId) {
        this.unpaidContractId = unpaidContractId;
    }

    public void setUnpaidUserType(Integer unpaidUserType) {
        this.unpaidUserType = unpaidUserType;
    }
}
