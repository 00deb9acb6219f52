/*
 * Holds one house's details as an ORMLite row in the houseItem table, with public fields that the
 * matching getters and setters read and write directly. Only fields marked with DatabaseField
 * become columns. checkinTime, externalId, extraFees, lastModifiedTime, tagIds and tags live only
 * in memory, so they come back as null or zero after a row is loaded. The class runs no checks of
 * its own, so any value, including null in the boxed fields, is stored as given. ORMLite builds
 * instances through the implicit no-argument constructor when it reads rows.
 */
package com.quatavik.phone.android.bean;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Arrays;
import java.util.List;

@DatabaseTable(tableName = "houseItem")
public class HouseItem {

    /**
     * Boxed Integer columns such as this one hold NULL when unset. The primitive int columns like
     * auditStatus default to 0 and can never be null.
     */
    @DatabaseField
    public Integer area;

    @DatabaseField
    public int auditStatus;

    /**
     * Not annotated, so it is never written to or read from the table.
     */
    private String  checkinTime;

    @DatabaseField
    public String  city;

    @DatabaseField
    private int contractEnableStatus;

    @DatabaseField
    public String  description;

    private String  externalId;

    private String[]extraFees;

    /**
     * The whole array is written into one column by Java serialization, so its elements can't be
     * queried in SQL. The element type must stay String for existing rows to read back.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    public String[] facilities;

    @DatabaseField
    public Integer floor;

    @DatabaseField
    public Integer hallNumber;

    /**
     * The primary key is not generated, so the caller must set it before the row is created. A
     * second insert with the same id clashes with the existing row.
     */
    @DatabaseField(id = true)
    public Long id;

    /**
     * Stored through Java serialization like facilities, which relies on Picture being
     * Serializable. Any change to Picture's serialized form affects rows already on disk.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    public Picture imageId;

    @DatabaseField
    public Integer kitchenNumber;

    /**
     * In memory only, like the other unannotated fields, so it resets to 0 after a database load.
     */
    private long lastModifiedTime;

    /**
     * locationX and locationY are boxed Doubles, so when unset both stay null rather than 0.0.
     */
    @DatabaseField
    public Double  locationX;

    @DatabaseField
    public Double  locationY;

    @DatabaseField
    public String  name;

    @DatabaseField
    public String  position;

    @DatabaseField
    public Integer price;

    @DatabaseField
    public String  province;

    @DatabaseField
    public int rentType;

    @DatabaseField
    public Integer requiredGender;

    @DatabaseField
    public Integer roomNumber;

    @DatabaseField
    public int status;

    /**
     * tagIds and tags are separate lists. Nothing here keeps them in step, and neither is
     * persisted.
     */
    private List<Integer> tagIds;

    private List<HouseTag> tags;

    @DatabaseField
    public Integer toiletNumber;

    @DatabaseField
    public String  username;

    public Integer getArea() {
        return area;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getCheckinTime() {
        return checkinTime;
    }

    public String getCity() {
        return city;
    }

    public int getContractEnableStatus() {
        return contractEnableStatus;
    }

    public String getDescription() {
        return description;
    }

    public String getExternalId() {
        return externalId;
    }

    /**
     * Returns the stored array itself, so a caller that changes its elements changes this object.
     * getFacilities and the list getters behave the same way.
     */
    public String[] getExtraFees() {
        return extraFees;
    }

    public String[] getFacilities() {
        return facilities;
    }

    public Integer getFloor() {
        return floor;
    }

    public Integer getHallNumber() {
        return hallNumber;
    }

    public Long getId() {
        return id;
    }

    public Picture getImageId() {
        return imageId;
    }

    public Integer getKitchenNumber() {
        return kitchenNumber;
    }

    public long getLastModifiedTime() {
        return lastModifiedTime;
    }

    public Double getLocationX() {
        return locationX;
    }

    public Double getLocationY() {
        return locationY;
    }

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public Integer getPrice() {
        return price;
    }

    public String getProvince() {
        return province;
    }

    public int getRentType() {
        return rentType;
    }

    public Integer getRequiredGender() {
        return requiredGender;
    }

    public Integer getRoomNumber() {
        return roomNumber;
    }

    public int getStatus() {
        return status;
    }

    public List<Integer> getTagIds() {
        return tagIds;
    }

    public List<HouseTag> getTags() {
        return tags;
    }

    public Integer getToiletNumber() {
        return toiletNumber;
    }

    public String getUsername() {
        return username;
    }

    public void setArea(Integer area) {
        this.area = area;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setCheckinTime(String checkinTime) {
        this.checkinTime = checkinTime;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setContractEnableStatus(int contractEnableStatus) {
        this.contractEnableStatus = contractEnableStatus;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    /**
     * Keeps the caller's array reference rather than a copy.
     */
    public void setExtraFees(String[] extraFees) {
        this.extraFees = extraFees;
    }

    public void setFacilities(String[] facilities) {
        this.facilities = facilities;
    }

    public void setFloor(Integer floor) {
        this.floor = floor;
    }

    public void setHallNumber(Integer hallNumber) {
        this.hallNumber = hallNumber;
    }

    /**
     * Changing the id on a loaded object aims later updates at the row with the new key, not the
     * row it was read from.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setImageId(Picture imageId) {
        this.imageId = imageId;
    }

    public void setKitchenNumber(Integer kitchenNumber) {
        this.kitchenNumber = kitchenNumber;
    }

    public void setLastModifiedTime(long lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    public void setLocationX(Double locationX) {
        this.locationX = locationX;
    }

    public void setLocationY(Double locationY) {
        this.locationY = locationY;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRentType(int rentType) {
        this.rentType = rentType;
    }

    public void setRequiredGender(Integer requiredGender) {
        this.requiredGender = requiredGender;
    }

    public void setRoomNumber(Integer roomNumber) {
        this.roomNumber = roomNumber;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTagIds(List<Integer> tagIds) {
        this.tagIds = tagIds;
    }

    public void setTags(List<HouseTag> tags) {
        this.tags = tags;
    }

    public void setToiletNumber(Integer toiletNumber) {
        this.toiletNumber = toiletNumber;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Prints most fields for logging. facilities goes through Arrays.toString so its elements
     * appear instead of an array identity. checkinTime and extraFees are not printed, and imageId
     * and tags use their own toString methods.
     */
    @Override
    public String toString() {
        return "HouseItem{" +
                "id=" + id +
                ", rentType=" + rentType +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", position='" + position + '\'' +
                ", status=" + status +
                ", price=" + price +
                ", roomNumber=" + roomNumber +
                ", hallNumber=" + hallNumber +
                ", kitchenNumber=" + kitchenNumber +
                ", toiletNumber=" + toiletNumber +
                ", floor=" + floor +
                ", username='" + username + '\'' +
                ", description='" + description + '\'' +
                ", facilities=" + Arrays.toString(facilities) +
                ", name='" + name + '\'' +
                ", imageId=" + imageId +
                ", area=" + area +
                ", requiredGender=" + requiredGender +
                ", auditStatus=" + auditStatus +
                ", locationX=" + locationX +
                ", locationY=" + locationY +
                ", contractEnableStatus=" + contractEnableStatus +
                ", tags=" + tags +
                ", lastModifiedTime=" + lastModifiedTime +
                ", externalId='" + externalId + '\'' +
                ", tagIds=" + tagIds +
                '}';
    }
}
