/*
 * Holds the state of one payment: a paying flag, income, expense and history order lists, a
 * UserBalance, an id, three cost amounts, a status code and a deadline. The constructor takes
 * every field except deadline, which only setDeadline fills. It implements Serializable, and both
 * LandlordHouseItem and RentedHouseItem hold one as a field.
 */
package com.quatavik.phone.android.bean.manage;

import com.quatavik.phone.android.bean.UserBalance;
import com.quatavik.phone.android.bean.contract.OrderInfo;

import java.io.Serializable;
import java.util.List;

public class PaymentInfo implements Serializable {
    /**
     * Fixed so that serialized payments stay compatible across recompiles of this class.
     */
    private static final long serialVersionUID = 3242633856078314866L;
    /**
     * The boolean getter is isPaying() and the setter is setPaying, not setIsPaying.
     */
    private boolean isPaying;
    private List<OrderInfo> incomeOrders;
    private List<OrderInfo> expenseOrders;
    private List<OrderInfo> historyOrders;
    private UserBalance balance;
    private Long paymentId;
    private Integer balanceCost;
    /**
     * balanceCost, couponCost and paymentCost are separate nullable Integers; nothing here adds
     * them up or checks that they agree.
     */
    private Integer couponCost;
    private Integer paymentCost;
    private Integer status;
    private String deadline;

    /**
     * The lists and the balance are stored by reference, not copied, so later changes the caller
     * makes to those lists show up here.
     */
    public PaymentInfo(boolean isPaying, List<OrderInfo> incomeOrders, List<OrderInfo> expenseOrders,
            List<OrderInfo> historyOrders, UserBalance balance, Long paymentId, Integer balanceCost,
            Integer couponCost, Integer paymentCost, Integer status) {
        this.isPaying = isPaying;
        this.incomeOrders = incomeOrders;
        this.expenseOrders = expenseOrders;
        this.historyOrders = historyOrders;
        this.balance = balance;
        this.paymentId = paymentId;
        this.balanceCost = balanceCost;
        this.couponCost = couponCost;
        this.paymentCost = paymentCost;
        this.status = status;
    }

    public UserBalance getBalance() {
        return balance;
    }

    public Integer getBalanceCost() {
        return balanceCost;
    }

    public Integer getCouponCost() {
        return couponCost;
    }

    public String getDeadline() {
        return deadline;
    }

    public List<OrderInfo> getExpenseOrders() {
        return expenseOrders;
    }

    public List<OrderInfo> getHistoryOrders() {
        return historyOrders;
    }

    public List<OrderInfo> getIncomeOrders() {
        return incomeOrders;
    }

    public Integer getPaymentCost() {
        return paymentCost;
    }

    public Long getPaymentId() {
        return paymentId;
    }

    public Integer getStatus() {
        return status;
    }

    public boolean isPaying() {
        return isPaying;
    }

    public void setBalance(UserBalance balance) {
        this.balance = balance;
    }

    public void setBalanceCost(Integer balanceCost) {
        this.balanceCost = balanceCost;
    }

    public void setCouponCost(Integer couponCost) {
        this.couponCost = couponCost;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public void setExpenseOrders(List<OrderInfo> expenseOrders) {
        this.expenseOrders = expenseOrders;
    }

    public void setHistoryOrders(List<OrderInfo> historyOrders) {
        this.historyOrders = historyOrders;
    }

    public void setIncomeOrders(List<OrderInfo> incomeOrders) {
        this.incomeOrders = incomeOrders;
    }

    public void setPaying(boolean isPaying) {
        this.isPaying = isPaying;
    }

    public void setPaymentCost(Integer paymentCost) {
        this.paymentCost = paymentCost;
    }

    public void setPaymentId(Long paymentId) {
        this.paymentId = paymentId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // deadline is left out of this text, so two payments that differ only in deadline print
        // the same.
        return "PaymentInfo [isPaying=" + isPaying + ", incomeOrders=" + incomeOrders + ", expenseOrders="
               + expenseOrders + ", historyOrders=" + historyOrders + ", balance=" + balance + ", paymentId="
               + paymentId + ", balanceCost=" + balanceCost + ", couponCost=" + couponCost + ", paymentCost="
               + paymentCost + ", status=" + status + "]";
    }
}
