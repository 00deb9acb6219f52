/*
 * Gathers the figures for a payment submission, the amount and the balance, coupon and payment
 * portions as ints, together with the orders being paid. getOrders turns the order list into a
 * single text field on demand.
 */
package com.quatavik.phone.android.bean.pay;

import com.quatavik.phone.android.bean.contract.OrderInfo;

import java.util.List;

import unnamed.ListUtils;

/**
 * 提交支付中的Submit
 */
public class Submit {

    private int amount;
    private int balanceCost;
    private int couponCost;
    private int paymentCost;
    private List<OrderInfo> orderList;
    private String orders;

    public int getAmount() {
        return amount;
    }

    public int getBalanceCost() {
        return balanceCost;
    }

    public int getCouponCost() {
        return couponCost;
    }

    public List<OrderInfo> getOrderList() {
        return orderList;
    }

    /**
     * Joins order ids with a pipe and deletes the trailing one, so ids 7 and 9 give 7|9; an empty
     * list gives an empty string. Each call rebuilds and overwrites orders.
     */
    public String getOrders() {
        StringBuilder sb = new StringBuilder();
        if(!ListUtils.isEmpty(orderList)) {
            for(OrderInfo orderInfo : orderList) {
                sb.append(orderInfo.getOrderId()).append("|");
            }
            sb.deleteCharAt(sb.length() - 1);
        }
        this.orders = sb.toString();
        return orders;
    }

    public int getPaymentCost() {
        return paymentCost;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setBalanceCost(int balanceCost) {
        this.balanceCost = balanceCost;
    }

    public void setCouponCost(int couponCost) {
        this.couponCost = couponCost;
    }

    public void setOrderList(List<OrderInfo> orderList) {
        this.orderList = orderList;
    }

    public void setPaymentCost(int paymentCost) {
        this.paymentCost = paymentCost;
    }
}
