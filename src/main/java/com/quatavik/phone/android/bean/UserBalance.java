/*
 * Serializable record of a user's balance and coupon by username; both amounts are nullable
 * Integers, and toString prints all three fields.
 */
package com.quatavik.phone.android.bean;

import java.io.Serializable;

public class UserBalance implements Serializable {

    /**
     * Fixed so that serialized copies stay readable after recompiling; changing it makes older
     * streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = -7207482890159672927L;

    private Integer balance;

    private Integer coupon;

    private String username;

    public Integer getBalance() {
        return balance;
    }

    public Integer getCoupon() {
        return coupon;
    }

    public String getUsername() {
        return username;
    }

    public void setBalance(Integer balance) {
        this.balance = balance;
    }

    public void setCoupon(Integer coupon) {
        this.coupon = coupon;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        return "UserBalance [username=" + username + ", coupon=" + coupon + ", balance=" + balance + "]";
    }
}
