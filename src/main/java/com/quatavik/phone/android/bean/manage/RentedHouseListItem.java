package com.quatavik.phone.android.bean.manage;

import com.quatavik.phone.android.bean.HouseListItem;

/**
 * 租客“我的租住”列表中的一项：房源、地址、月租（元）、待付订单（金额为分，时间为yyyyMMddHHmmss）和合同信息
 */
public class RentedHouseListItem {
    private HouseListItem houseListItem;
    private String address;
    private Integer monthlyPrice;
    private Integer orderPrice;
    private String orderTime;
    private boolean newUpdate;
    private Long contractId;
    private String checkinTime;
    private String exitTime;

    public HouseListItem getHouseListItem() {
        return houseListItem;
    }

    public String getAddress() {
        return address;
    }

    public Integer getMonthlyPrice() {
        return monthlyPrice;
    }

    public Integer getOrderPrice() {
        return orderPrice;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public boolean isNewUpdate() {
        return newUpdate;
    }

    public void setNewUpdate(boolean newUpdate) {
        this.newUpdate = newUpdate;
    }

    public Long getContractId() {
        return contractId;
    }

    public String getCheckinTime() {
        return checkinTime;
    }

    public String getExitTime() {
        return exitTime;
    }

    @Override
    public String toString() {
        return "RentedHouseListItem{" +
                "houseListItem=" + houseListItem +
                ", address='" + address + '\'' +
                ", monthlyPrice=" + monthlyPrice +
                ", orderPrice=" + orderPrice +
                ", orderTime='" + orderTime + '\'' +
                ", newUpdate=" + newUpdate +
                ", contractId=" + contractId +
                ", checkinTime='" + checkinTime + '\'' +
                ", exitTime='" + exitTime + '\'' +
                '}';
    }
}
