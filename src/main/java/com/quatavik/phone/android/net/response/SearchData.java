/*
 * Holds a search result: a list of HouseListItem entries, a position string, an x/y location pair
 * and a total. Values are stored as given; no conversion or checking happens here.
 */
package com.quatavik.phone.android.net.response;

import com.quatavik.phone.android.bean.HouseListItem;

import java.util.List;

public class SearchData extends BaseResponse {

    private List<HouseListItem> items;
    /**
     * Boxed Double, so a missing coordinate stays null instead of 0.0.
     */
    private Double locationX;
    private Double locationY;
    private String position;
    /**
     * The total is kept as a String, so callers must parse it before doing arithmetic with it.
     */
    private String total;

    public List<HouseListItem> getItems() {
        return items;
    }

    public Double getLocationX() {
        return locationX;
    }

    public Double getLocationY() {
        return locationY;
    }

    public String getPosition() {
        return position;
    }

    public String getTotal() {
        return total;
    }

    public void setItems(List<HouseListItem> items) {
        this.items = items;
    }

    public void setLocationX(Double locationX) {
        this.locationX = locationX;
    }

    public void setLocationY(Double locationY) {
        this.locationY = locationY;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Appends the base class text after all five fields.
     */
    @Override
    public String toString() {
        return "SearchData{" +
                "items=" + items +
                ", position='" + position + '\'' +
                ", locationX=" + locationX +
                ", locationY=" + locationY +
                ", total='" + total + '\'' +
                "} " + super.toString();
    }
}
