/*
 * Plain holder for one room's figures: area, price, orientation, room type name, image count, a
 * start and end position, and a flag. It has no logic, and each field is set and read only through
 * its accessor pair.
 */
package com.quatavik.phone.android.bean;

public class RoomStat {
    private int area;
    private int endPos;
    /**
     * Starts false; the ints start at 0 and the strings at null until their setters run.
     */
    private boolean flag = false;
    private int imageCount;
    private String orientation;
    private int price;
    private String roomType;
    private int startPos;

    public int getArea() {
        return area;
    }

    public int getEndPos() {
        return endPos;
    }

    public boolean getFlag() {
        return flag;
    }

    public int getImageCount() {
        return imageCount;
    }

    public String getOrientation() {
        return orientation;
    }

    public int getPrice() {
        return price;
    }

    public String getRoomType() {
        return roomType;
    }

    public int getStartPos() {
        return startPos;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public void setEndPos(int end) {
        this.endPos = end;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public void setStartPos(int start) {
        this.startPos = start;
    }
}
