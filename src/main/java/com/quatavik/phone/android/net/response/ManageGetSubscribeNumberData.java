package com.quatavik.phone.android.net.response;

import com.quatavik.phone.android.bean.SubscribeHit;

import java.util.List;

/**
 * 获取房源附近订阅人数返回的数据：人数、房源坐标和订阅者的位置。坐标为0表示地址未能定位
 */
public class ManageGetSubscribeNumberData extends BaseResponse {
    private Long number;
    public double locationX;
    public double locationY;
    private List<SubscribeHit> subscribes;

    public Long getNumber() {
        return number;
    }

    public List<SubscribeHit> getSubscribes() {
        return subscribes;
    }

    @Override
    public String toString() {
        return "ManageGetSubscribeNumberData{" +
                "number=" + number +
                ", locationX=" + locationX +
                ", locationY=" + locationY +
                ", subscribes=" + subscribes +
                "} " + super.toString();
    }
}
