/*
 * Bundles a house id, a room id and a RentType into one mutable value, filled by its only
 * constructor. It has no DatabaseField members. It has no equals or hashCode either, so two keys
 * with the same values still count as different in hash-based collections.
 */
package com.quatavik.phone.android.bean;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class HouseKey {
    private int     houseId;
    private int     roomId;
    /**
     * May be null, in which case toString prints null.
     */
    private RentType renType;


    public HouseKey(int houseId, int roomId, RentType renType) {
        super();
        this.houseId = houseId;
        this.roomId = roomId;
        this.renType = renType;
    }

    public int getHouseId() {
        return houseId;
    }

    public RentType getRenType() {
        return renType;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public void setRenType(RentType renType) {
        this.renType = renType;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    @Override
    public String toString() {
        return "HouseKey [houseId=" + houseId + ", roomId=" + roomId + ", renType=" + renType
                + "]";
    }

}
