/*
 * Describes one suite as an ORMLite row and adds an in-memory list of LandlordRoomItem rooms. The
 * row holds contact channels, price, rent type, layout counts, floor, position, fees, check-in
 * time, area, status and four photo strings. Only annotated fields map to columns, so the rooms
 * list is not written with the suite row. clone gives a shallow copy. equals and hashCode compare
 * all twenty-five fields including rooms, so the comparison reaches down into each room's own
 * equals and hashCode.
 */
package com.quatavik.phone.android.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

/**
 * The table name is given explicitly, so renaming the class does not point it at a different
 * table.
 */
@DatabaseTable (tableName = "LandlordSuiteItem")
public class LandlordSuiteItem implements Serializable, Cloneable {
    private static final long serialVersionUID = 2458829083313057900L;
    // Null until ORMLite inserts the row and fills in the generated key. Because equals and
    // hashCode include it, a suite compares and hashes differently once saved.
    @DatabaseField (generatedId = true)
    private Long            id;
    @DatabaseField
    private String          qq;
    @DatabaseField
    private String          wechat;
    @DatabaseField
    private String          telephone;
    @DatabaseField
    private Integer         price;
    // The four photo fields are kept as opaque strings. Nothing here splits or parses them, and
    // equals compares each one as a whole string.
    @DatabaseField
    private String          otherPhotos;
    @DatabaseField
    private String          hallPhotos;
    @DatabaseField
    private String          kitchenPhotos;
    @DatabaseField
    private Integer         requiredGender;
    @DatabaseField
    private String          toiletPhotos;
    @DatabaseField
    private Integer         rentType;
    @DatabaseField
    private Integer         roomNumber;
    @DatabaseField
    private Integer         district;
    @DatabaseField
    private String          description;
    @DatabaseField
    private Integer         hallNumber;
    @DatabaseField
    private Integer         toiletNumber;
    @DatabaseField
    private Integer         floor;
    @DatabaseField
    private String          position;
    @DatabaseField
    private String          facilities;
    @DatabaseField
    private String          extraFees;

    @DatabaseField
    private Integer         kitchenNumber;
    @DatabaseField
    private Integer         status;
    // Kept as a String, so equals compares it as text: two spellings of the same moment make
    // suites unequal.
    @DatabaseField
    private String          checkinTime;
    @DatabaseField
    private Integer         area;

    // Has no @DatabaseField, so ORMLite neither writes nor reads it with the suite row, and it
    // stays null on a loaded suite until set. It still takes part in equals and hashCode.
    private List<LandlordRoomItem> rooms;

    // ORMLite needs this no-argument constructor to build objects for rows read from the table.
    public LandlordSuiteItem() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public String getOtherPhotos() {
        return otherPhotos;
    }

    public void setOtherPhotos(String otherPhotos) {
        this.otherPhotos = otherPhotos;
    }

    public String getHallPhotos() {
        return hallPhotos;
    }

    public void setHallPhotos(String hallPhotos) {
        this.hallPhotos = hallPhotos;
    }

    public String getKitchenPhotos() {
        return kitchenPhotos;
    }

    public void setKitchenPhotos(String kitchenPhotos) {
        this.kitchenPhotos = kitchenPhotos;
    }

    public String getToiletPhotos() {
        return toiletPhotos;
    }

    public void setToiletPhotos(String toiletPhotos) {
        this.toiletPhotos = toiletPhotos;
    }

    public Integer getRentType() {
        return rentType;
    }

    public void setRentType(Integer rentType) {
        this.rentType = rentType;
    }

    public Integer getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(Integer roomNumber) {
        this.roomNumber = roomNumber;
    }

    public Integer getDistrict() {
        return district;
    }

    public void setDistrict(Integer district) {
        this.district = district;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getHallNumber() {
        return hallNumber;
    }

    public void setHallNumber(Integer hallNumber) {
        this.hallNumber = hallNumber;
    }

    public Integer getToiletNumber() {
        return toiletNumber;
    }

    public void setToiletNumber(Integer toiletNumber) {
        this.toiletNumber = toiletNumber;
    }

    public Integer getFloor() {
        return floor;
    }

    public void setFloor(Integer floor) {
        this.floor = floor;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getFacilities() {
        return facilities;
    }

    public void setFacilities(String facilities) {
        this.facilities = facilities;
    }

    public String getExtraFees() {
        return extraFees;
    }

    public void setExtraFees(String extraFees) {
        this.extraFees = extraFees;
    }

    public Integer getKitchenNumber() {
        return kitchenNumber;
    }

    public void setKitchenNumber(Integer kitchenNumber) {
        this.kitchenNumber = kitchenNumber;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getRequiredGender() {
        return requiredGender;
    }

    public void setRequiredGender(Integer requiredGender) {
        this.requiredGender = requiredGender;
    }

    public String getCheckinTime() {
        return checkinTime;
    }

    public void setCheckinTime(String checkinTime) {
        this.checkinTime = checkinTime;
    }

    // Returns the stored list itself, so changes made through it alter this suite and its hash
    // code.
    public List<LandlordRoomItem> getRooms() {
        return rooms;
    }

    // Keeps the caller's list reference rather than a copy, so later edits to that list show up in
    // this suite.
    public void setRooms(List<LandlordRoomItem> rooms) {
        this.rooms = rooms;
    }

    public Integer getArea() {
        return area;
    }

    public void setArea(Integer area) {
        this.area = area;
    }

    // Object.clone copies each field reference, so the clone shares the same rooms list and the
    // same LandlordRoomItem objects with the original. Adding or removing a room through one is
    // seen by the other. The class implements Cloneable, so the catch branch and its null result
    // are not reached.
    @Override
    public LandlordSuiteItem clone() {
        LandlordSuiteItem obj = null;
        try {
            obj = (LandlordSuiteItem) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return obj;
    }

    // Checks all twenty-five fields in a fixed order, each null-safe with two nulls counted as
    // equal, and returns at the first difference. The last check uses List.equals on rooms, which
    // pairs rooms by position, so the same rooms in another order make the suites unequal. A new
    // field must be added here and in hashCode to keep the two consistent.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LandlordSuiteItem item = (LandlordSuiteItem) o;

        if (id != null ? !id.equals(item.id) : item.id != null) return false;
        if (rentType != null ? !rentType.equals(item.rentType) : item.rentType != null) return false;
        if (district != null ? !district.equals(item.district) : item.district != null) return false;
        if (position != null ? !position.equals(item.position) : item.position != null) return false;
        if (status != null ? !status.equals(item.status) : item.status != null) return false;
        if (price != null ? !price.equals(item.price) : item.price != null) return false;
        if (roomNumber != null ? !roomNumber.equals(item.roomNumber) : item.roomNumber != null) return false;
        if (hallNumber != null ? !hallNumber.equals(item.hallNumber) : item.hallNumber != null) return false;
        if (kitchenNumber != null ? !kitchenNumber.equals(item.kitchenNumber) : item.kitchenNumber != null) return false;
        if (toiletNumber != null ? !toiletNumber.equals(item.toiletNumber) : item.toiletNumber != null) return false;
        if (floor != null ? !floor.equals(item.floor) : item.floor != null) return false;
        if (description != null ? !description.equals(item.description) : item.description != null) return false;
        if (facilities != null ? !facilities.equals(item.facilities) : item.facilities != null) return false;
        if (area != null ? !area.equals(item.area) : item.area != null) return false;
        if (requiredGender != null ? !requiredGender.equals(item.requiredGender) : item.requiredGender != null) return false;
        if (telephone != null ? !telephone.equals(item.telephone) : item.telephone != null) return false;
        if (qq != null ? !qq.equals(item.qq) : item.qq != null) return false;
        if (wechat != null ? !wechat.equals(item.wechat) : item.wechat != null) return false;
        if (hallPhotos != null ? !hallPhotos.equals(item.hallPhotos) : item.hallPhotos != null) return false;
        if (kitchenPhotos != null ? !kitchenPhotos.equals(item.kitchenPhotos) : item.kitchenPhotos != null)
            return false;
        if (toiletPhotos != null ? !toiletPhotos.equals(item.toiletPhotos) : item.toiletPhotos != null) return false;
        if (otherPhotos != null ? !otherPhotos.equals(item.otherPhotos) : item.otherPhotos != null) return false;
        if (extraFees != null ? !extraFees.equals(item.extraFees) : item.extraFees != null) return false;
        if (checkinTime != null ? !checkinTime.equals(item.checkinTime) : item.checkinTime != null) return false;
        return !(rooms != null ? !rooms.equals(item.rooms) : item.rooms != null);

    }

    // Combines the same fields in the same order as equals, as 31 * res plus each hash or 0 for
    // null, so suites equal under equals hash alike, and int overflow simply wraps. The rooms list
    // hash depends on order and on each LandlordRoomItem.hashCode, so mutating a room changes the
    // suite's hash.
    @Override
    public int hashCode() {
        int res = id != null ? id.hashCode() : 0;
        res = 31 * res + (rentType != null ? rentType.hashCode() : 0);
        res = 31 * res + (district != null ? district.hashCode() : 0);
        res = 31 * res + (position != null ? position.hashCode() : 0);
        res = 31 * res + (status != null ? status.hashCode() : 0);
        res = 31 * res + (price != null ? price.hashCode() : 0);
        res = 31 * res + (roomNumber != null ? roomNumber.hashCode() : 0);
        res = 31 * res + (hallNumber != null ? hallNumber.hashCode() : 0);
        res = 31 * res + (kitchenNumber != null ? kitchenNumber.hashCode() : 0);
        res = 31 * res + (toiletNumber != null ? toiletNumber.hashCode() : 0);
        res = 31 * res + (floor != null ? floor.hashCode() : 0);
        res = 31 * res + (description != null ? description.hashCode() : 0);
        res = 31 * res + (facilities != null ? facilities.hashCode() : 0);
        res = 31 * res + (area != null ? area.hashCode() : 0);
        res = 31 * res + (requiredGender != null ? requiredGender.hashCode() : 0);
        res = 31 * res + (telephone != null ? telephone.hashCode() : 0);
        res = 31 * res + (qq != null ? qq.hashCode() : 0);
        res = 31 * res + (wechat != null ? wechat.hashCode() : 0);
        res = 31 * res + (hallPhotos != null ? hallPhotos.hashCode() : 0);
        res = 31 * res + (kitchenPhotos != null ? kitchenPhotos.hashCode() : 0);
        res = 31 * res + (toiletPhotos != null ? toiletPhotos.hashCode() : 0);
        res = 31 * res + (otherPhotos != null ? otherPhotos.hashCode() : 0);
        res = 31 * res + (extraFees != null ? extraFees.hashCode() : 0);
        res = 31 * res + (checkinTime != null ? checkinTime.hashCode() : 0);
        res = 31 * res + (rooms != null ? rooms.hashCode() : 0);
        return res;
    }

}
