package com.quatavik.phone.android.bean;

/**
 * 账户明细（余额、红包、付款记录）中的一条：标题、时间（yyyyMMddHHmmss）和金额（分）
 */
public class Inventory {
    private String title;
    private String date;
    private Integer amount;

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public Integer getAmount() {
        return amount;
    }

    @Override
    public String toString() {
        return "Inventory{" +
                "title='" + title + '\'' +
                ", date='" + date + '\'' +
                ", amount=" + amount +
                '}';
    }
}
