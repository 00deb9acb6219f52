/*
 * Carries one room search: place, rent type, gender, room count, sort order, price range, and the
 * result window indexFrom to indexTo. It converts to and from Subscribe. The constructor that
 * takes a Subscribe copies the criteria and opens the window at 0 to 10. Subscribe(SearchFilter)
 * copies the criteria back without the window.
 */
package com.quatavik.phone.android.bean;

import java.io.Serializable;

public class SearchFilter implements Serializable {
    private int genderType; // 性别

    private int indexFrom; // 详细搜索，从第一个开始搜索
    private int indexTo; // 详细搜索，搜索到这个结束，一次搜索10项
    private int maxPrice; // 价格限制，最高价格
    private int minPrice; // 价格限制,最低价格

    private String position; // 房间搜索地点
    private int rentType; // 合租，整租
    private int roomNumber; // 房间类型
    private Integer sortOrder; // 排序选择

    /**
     * Leaves every int field at 0, including both window bounds, and leaves position and sortOrder
     * null.
     */
    public SearchFilter() {

    }

    /**
     * The subscribe's criteria are boxed Integers unboxed into int fields here. A null gender,
     * rentType, roomNumber, minPrice or maxPrice therefore throws NullPointerException. Only
     * sortOrder, itself an Integer, may stay null.
     */
    public SearchFilter(Subscribe subscribe) {
        this.position = subscribe.getPosition();
        this.rentType = subscribe.getRentType();
        this.genderType = subscribe.getGender();
        this.roomNumber = subscribe.getRoomNumber();
        this.sortOrder = subscribe.getSortOrder();
        this.minPrice = subscribe.getMinPrice();
        this.maxPrice = subscribe.getMaxPrice();
        // Opens the window at 0 to 10; the index setters move both bounds afterwards.
        this.indexFrom = 0;
        this.indexTo = 10;
    }

    public int getGenderType() {
        return genderType;
    }

    public int getIndexFrom() {
        return indexFrom;
    }

    public int getIndexTo() {
        return indexTo;
    }

    public int getMaxPrice() {
        return maxPrice;
    }

    public int getMinPrice() {
        return minPrice;
    }


    public String getPosition() {
        return position;
    }

    public int getRentType() {
        return rentType;
    }

    public int getRoomNumber() {
        return roomNumber;
    }

    /**
     * Null until set: after the no-arg constructor, or when copied from a subscribe without one.
     */
    public Integer getSortOrder() {
        return sortOrder;
    }

    public void setGenderType(int genderType) {
        this.genderType = genderType;
    }

    public void setIndexFrom(int indexFrom) {
        this.indexFrom = indexFrom;
    }

    public void setIndexTo(int indexTo) {
        this.indexTo = indexTo;
    }

    public void setMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRentType(int renttype) {
        this.rentType = renttype;
    }

    public void setRoomNumber(int roomNumber) {
        this.roomNumber = roomNumber;
    }

    /**
     * Takes an int, so once the sort order is set it cannot be put back to null through this
     * class.
     */
    public void setSortOrder(int sort) {
        this.sortOrder = sort;
    }

    @Override
    public String toString() {
        return "SearchFilter{" +
                "position='" + position + '\'' +
                ", rentType=" + rentType +
                ", genderType=" + genderType +
                ", roomNumber=" + roomNumber +
                ", sortOrder=" + sortOrder +
                ", minPrice=" + minPrice +
                ", maxPrice=" + maxPrice +
                ", indexFrom=" + indexFrom +
                ", indexTo=" + indexTo +
                '}';
    }
}
