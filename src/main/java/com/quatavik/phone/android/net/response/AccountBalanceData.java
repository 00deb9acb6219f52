/*
 * Response holding an account's balance figures as four integers plus a list of Inventory history
 * entries. Each setter stores its value and each getter returns it unchanged. toString lists these
 * fields and then appends the BaseResponse text.
 */
package com.quatavik.phone.android.net.response;

import com.quatavik.phone.android.bean.Inventory;

import java.util.List;

/**
 * 余额详情数据
 */
public class AccountBalanceData extends BaseResponse {
    /**
     * The integer amounts default to 0 when never set, so a missing value reads the same as a real
     * zero.
     */
    private int balance;
    private int expenses;
    private int totalBalance;
    private int withdrawal;
    /**
     * Stays null until setHistories is called; getHistories returns the stored list object itself,
     * not a copy.
     */
    private List<Inventory> histories;

    public int getBalance() {
        return balance;
    }

    public int getExpenses() {
        return expenses;
    }

    public List<Inventory> getHistories() {
        return histories;
    }

    public int getTotalBalance() {
        return totalBalance;
    }

    public int getWithdrawal() {
        return withdrawal;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setExpenses(int expenses) {
        this.expenses = expenses;
    }

    public void setHistories(List<Inventory> histories) {
        this.histories = histories;
    }

    public void setTotalBalance(int totalBalance) {
        this.totalBalance = totalBalance;
    }

    public void setWithdrawal(int withdrawal) {
        this.withdrawal = withdrawal;
    }

    @Override
    public String toString() {
        return "AccountBalanceData{" +
                "balance=" + balance +
                ", expenses=" + expenses +
                ", totalBalance=" + totalBalance +
                ", withdrawal=" + withdrawal +
                ", histories=" + histories +
                "} " + super.toString();
    }
}
