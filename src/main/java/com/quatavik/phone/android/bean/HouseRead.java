/*
 * Records that a house or room was read, as an ORMLite row whose autoId the database assigns on
 * insert. Nothing here stops the same house and room from being stored more than once.
 */
package com.quatavik.phone.android.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class HouseRead {
    @DatabaseField(generatedId = true)
    private Long    autoId;

    @DatabaseField
    private Long    houseId;

    @DatabaseField
    private Long    roomId;

    /**
     * Required by ORMLite to build objects from query results.
     */
    public HouseRead() {

    }

    /**
     * Copies only the house id and room id from the list item. A null id leaves the matching field
     * null, and autoId stays null until the row is created.
     */
    public HouseRead(HouseListItem houseListItem) {
        Long tempHouseId = houseListItem.getId();
        if (tempHouseId != null) {
            houseId = tempHouseId;
        }
        Long tempRoomId = houseListItem.getRoomId();
        if (tempRoomId != null) {
            roomId = tempRoomId;
        }
    }

    public Long getAutoId() {
        return autoId;
    }

    public Long getHouseId() {
        return houseId;
    }

    public Long getRoomId() {
        return roomId;
    }

    public void setAutoId(Long autoId) {
        this.autoId = autoId;
    }

    public void setHouseId(Long houseId) {
        this.houseId = houseId;
    }

    public void setRoomId(Long roomId) {
        this.roomId = roomId;
    }

    @Override
    public String toString() {
        return "HouseRead{" +
                "autoId=" + autoId +
                ", houseId=" + houseId +
                ", roomId=" + roomId +
                '}';
    }
}
