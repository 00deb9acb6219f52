/*
 * Holds one payment or refund order: its id, numeric type code, amounts, deadline, stay dates and
 * a short summary. All values are passed in through one nine-argument constructor and can be
 * changed later through setters. It is Serializable so it can be stored or passed whole.
 */
package com.quatavik.phone.android.bean.contract;

import java.io.Serializable;

/**
 * 订单
 */
public class OrderInfo implements Serializable {
    /**
     * Fixed serial id; changing it breaks deserialization of instances written earlier.
     */
    private static final long serialVersionUID = -85709363282412244L;
    private Long orderId;       // 订单id
    /**
     * The codes listed below follow the declaration order of OrderType, so OrderType ordinal n
     * equals code n, for example DEPOSITE_REFUND is 4.
     */
    private Integer orderType;  // 订单类型
    // RENT_PAY 0      租金
    // DEPOSITE_PAY 1  押金
    // COMPENSATION_PAY 2   分期费
    // RENT_REFUND 3        租金退款
    // DEPOSITE_REFUND 4    押金退款
    // COMPENSATION_REFUND 5    分期费退款
    private Integer price;      // 实付金额
    /**
     * Amounts are plain Integers; nothing here derives price from originPrice and fee or checks
     * that they agree.
     */
    private Integer originPrice;    // 原始金额
    private Integer fee;        // 管理费
    private String deadline;    // 订单截至日期
    private String startTime;   // 入住日期
    private String finishTime;  // 离开日期
    private String name;        // 概述

    /**
     * The only constructor, so there is no no-argument form. Arguments are positional: deadline,
     * startTime, finishTime and name are all Strings, so passing two of them in the wrong order
     * still compiles.
     */
    public OrderInfo(Long orderId, Integer orderType, Integer price, Integer originPrice,
            Integer fee, String deadline, String startTime, String finishTime, String name) {
        this.orderId = orderId;
        this.orderType = orderType;
        this.price = price;
        this.originPrice = originPrice;
        this.fee = fee;
        this.deadline = deadline;
        this.startTime = startTime;
        this.finishTime = finishTime;
        this.name = name;
    }

    public String getDeadline() {
        return deadline;
    }

    public Integer getFee() {
        return fee;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public String getName() {
        return name;
    }

    public Long getOrderId() {
        return orderId;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public Integer getOriginPrice() {
        return originPrice;
    }

    public Integer getPrice() {
        return price;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public void setFee(Integer fee) {
        this.fee = fee;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public void setOriginPrice(Integer originPrice) {
        this.originPrice = originPrice;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
