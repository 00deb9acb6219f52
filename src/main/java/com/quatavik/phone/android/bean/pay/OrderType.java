/*
 * Maps an order type to an ORMLite table with a database-generated integer key and a name column;
 * ORMLite builds the rows it reads through the no-argument constructor.
 */
package com.quatavik.phone.android.bean.pay;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 订单类型
 */
@DatabaseTable
public class OrderType {

    /**
     * generatedId makes ORMLite take this key from the database on insert rather than from the
     * caller.
     */
    @DatabaseField(generatedId = true)
    private int orderTypeId;
    @DatabaseField
    private String orderTypeName;

    public OrderType() {
    }

    public OrderType(String orderTypeName, int orderTypeId) {
        this.orderTypeName = orderTypeName;
        this.orderTypeId = orderTypeId;
    }

    public int getOrderTypeId() {
        return orderTypeId;
    }

    public String getOrderTypeName() {
        return orderTypeName;
    }

    public void setOrderTypeId(int orderTypeId) {
        this.orderTypeId = orderTypeId;
    }

    public void setOrderTypeName(String orderTypeName) {
        this.orderTypeName = orderTypeName;
    }

    @Override
    public String toString() {
        return "OrderType{" +
                "orderTypeId=" + orderTypeId +
                ", orderTypeName='" + orderTypeName + '\'' +
                '}';
    }
}
