/*
 * Holds one entry of a house list, either a whole house or a single room, as an ORMLite row keyed
 * by the string realId; it is also Java-serializable. equals and hashCode use only the house id
 * and room id, while ordering uses sourceType and the in-memory sortId, so the two need not agree.
 * Fields without DatabaseField (isInterest, houseName, roomName, sortId, area, floor, tagIds)
 * survive Java serialization but are lost on a database round trip.
 */
package com.quatavik.phone.android.bean;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

@DatabaseTable
public class HouseListItem implements Serializable, Comparable<HouseListItem> {
    /**
     * Fixed so that serialized copies still read back after compatible field changes. Changing it
     * makes earlier serialized data unreadable.
     */
    private static final long serialVersionUID = 6968213236421021223L;

    /**
     * Primary key of the table. No constructor fills it, so setRealId must run before the item is
     * saved, and two items with the same realId share one row.
     */
    @DatabaseField(id = true)
    private String  realId;     // 唯一ID

    @DatabaseField
    private Long    id;

    @DatabaseField
    private Long    roomId;

    /**
     * Holds a RentType ordinal, as the RoomItem constructor shows, so reordering RentType's
     * constants changes the meaning of stored values.
     */
    @DatabaseField
    private int     rentType;

    @DatabaseField
    private String  city;

    @DatabaseField
    private String  position;

    @DatabaseField
    private String  faviconUrl;

    @DatabaseField
    private String  name;

    @DatabaseField
    private Integer price;

    @DatabaseField
    private Long    modifiedTime;

    @DatabaseField
    private String  description;

    @DatabaseField
    private boolean hasCover;
    private boolean isInterest;

    private String  houseName;
    private String  roomName;

    @DatabaseField
    private Long    distance;

    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private Picture cover;

    // 排序字段
    private Long sortId;
    /**
     * First key of the ordering in compareTo, where lower values come first.
     */
    @DatabaseField
    private int  sourceType;
    @DatabaseField
    private String  keyword;

    @DatabaseField
    private int     status;
    @DatabaseField
    private int     contractEnableStatus;

    @DatabaseField
    public Integer  requiredGender;

    @DatabaseField
    public int  houseType;

    /**
     * x and y are boxed Doubles and stay null when no coordinates are given.
     */
    @DatabaseField
    public Double   x;

    @DatabaseField
    public Double   y;

    @DatabaseField
    private Integer viewCount;

    /**
     * area and floor are public and not persisted. The full constructor sets floor but never area,
     * so area stays null until setArea is called.
     */
    public Integer  area;
    public Integer  floor;

    public List<Integer> tagIds;

    /**
     * ORMLite uses this to create objects when it reads rows. All fields start as null, zero or
     * false.
     */
    public HouseListItem() { }

    /**
     * Builds a per-room entry. The house id and room id come from the RoomItem, with the room id
     * cast to long, and rentType is fixed to the BY_ROOM ordinal. Every other field keeps its
     * default, including the null realId.
     */
    public HouseListItem(RoomItem item) {
        id = item.getHouseId();
        roomId = (long) item.getId();
        rentType = RentType.BY_ROOM.ordinal();
    }

    /**
     * Minimal entry carrying only the identity used by equals and hashCode, plus the rent type.
     */
    public HouseListItem(Long id, Long roomId, int rentType) {
        this.id = id;
        this.roomId = roomId;
        this.rentType = rentType;
    }

    /**
     * Copies each argument into the field of the same name. realId, area and sortId are the only
     * fields left unset.
     */
    public HouseListItem(Long id, Long roomId, int rentType, String city, String position,
                         String faviconUrl, String name, Integer price, Long modifiedTime, String description,
                         boolean hasCover, Long distance, Picture cover, int sourceType, String keyword,
                         int status, int contractEnableStatus, Integer viewCount, Integer floor,
                         Integer requiredGender, int houseType, Double x, Double y, List<Integer> tagIds, boolean isInterest,
                         String roomName, String houseName) {
        this.id = id;
        this.roomId = roomId;
        this.rentType = rentType;
        this.city = city;
        this.position = position;
        this.faviconUrl = faviconUrl;
        this.name = name;
        this.price = price;
        this.modifiedTime = modifiedTime;
        this.description = description;
        this.hasCover = hasCover;
        this.distance = distance;
        this.cover = cover;
        this.sourceType = sourceType;
        this.keyword = keyword;
        this.status = status;
        this.contractEnableStatus = contractEnableStatus;
        this.viewCount = viewCount;
        this.floor = floor;
        this.requiredGender = requiredGender;
        this.houseType = houseType;
        this.x = x;
        this.y = y;
        this.tagIds = tagIds;
        this.isInterest = isInterest;
        this.roomName = roomName;
        this.houseName = houseName;
    }

    /**
     * Orders by sourceType ascending, then by sortId descending. A null sortId goes after any
     * non-null one, and two nulls count as equal. Example: sourceType 1 sorts before 2. With both
     * source types 1, sortId 9 sorts before 5 because the final compareTo swaps its operands, and
     * 5 sorts before null. sortId is not stored, so items just read from the database all have a
     * null sortId.
     */
    @Override
    public int compareTo(HouseListItem houseListItem) {
        // getSourceType boxes the int field, so the line below uses Integer.compareTo and source
        // types come out ascending.
        if (getSourceType() != houseListItem.getSourceType()) {
            return getSourceType().compareTo(houseListItem.getSourceType());
        }
        // Null sortId on this side: equal to another null, otherwise after the other item.
        if (getSortId() == null) {
            return houseListItem.getSortId() == null ? 0 : 1;
        }
        if (houseListItem.getSortId() == null) {
            return -1;
        }
        // larger sortId comes first
        return houseListItem.getSortId().compareTo(getSortId());
    }

    /**
     * Two objects are equal only when both are exactly HouseListItem and their id and roomId
     * match, with null matching only null. getClass is used instead of instanceof, so a subclass
     * never matches. Every other field, realId included, is ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HouseListItem that = (HouseListItem) o;

        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        // Same null-aware check as the id line, written as the negation of the not-equal test.
        return !(roomId != null ? !roomId.equals(that.roomId) : that.roomId != null);

    }

    /**
     * Combines the two fields that equals uses, so equal items hash alike, and a null counts as 0.
     * Example: id 5 and roomId 7 give 31 * 5 + 7 = 162, because a Long that fits in an int hashes
     * to its own value.
     */
    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (roomId != null ? roomId.hashCode() : 0);
        return result;
    }

    public Integer getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public int getContractEnableStatus() {
        return contractEnableStatus;
    }

    public Picture getCover() {
        return cover;
    }

    public String getDescription() {
        return description;
    }

    public Long getDistance() {
        return distance;
    }

    public String getFaviconUrl() {
        return faviconUrl;
    }

    public Integer getFloor() {
        return floor;
    }

    public String getHouseName() {
        return houseName;
    }

    public int getHouseType() {
        return houseType;
    }

    public Long getId() {
        return id;
    }

    public String getKeyword() {
        return keyword;
    }

    public Long getModifiedTime() {
        return modifiedTime;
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

    public String getRealId() {
        return realId;
    }

    public int getRentType() {
        return rentType;
    }

    public Integer getRequiredGender() {
        return requiredGender;
    }

    public Long getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public Long getSortId() {
        return sortId;
    }

    /**
     * Returns the int field boxed, and compareTo relies on that for its Integer comparisons.
     */
    public Integer getSourceType() {
        return sourceType;
    }

    public int getStatus() {
        return status;
    }

    public List<Integer> getTagIds() {
        return tagIds;
    }

    public Integer getViewCount() {
        return viewCount;
    }

    public Double getX() {
        return x;
    }

    public Double getY() {
        return y;
    }

    public boolean isHasCover() {
        return hasCover;
    }

    public boolean isInterest() {
        return isInterest;
    }

    public void setArea(Integer area) {
        this.area = area;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setContractEnableStatus(int contractEnableStatus) {
        this.contractEnableStatus = contractEnableStatus;
    }

    public void setCover(Picture cover) {
        this.cover = cover;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDistance(Long distance) {
        this.distance = distance;
    }

    public void setFaviconUrl(String faviconUrl) {
        this.faviconUrl = faviconUrl;
    }

    public void setFloor(Integer floor) {
        this.floor = floor;
    }

    public void setHasCover(boolean hasCover) {
        this.hasCover = hasCover;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setHouseType(int houseType) {
        this.houseType = houseType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsInterest(boolean isInterest) {
        this.isInterest = isInterest;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setModifiedTime(Long modifiedTime) {
        this.modifiedTime = modifiedTime;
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

    public void setRealId(String realId) {
        this.realId = realId;
    }

    public void setRentType(int rentType) {
        this.rentType = rentType;
    }

    public void setRequiredGender(Integer requiredGender) {
        this.requiredGender = requiredGender;
    }

    public void setRoomId(Long roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    /**
     * sortId exists only in memory, so it must be set after loading for compareTo to order by it.
     */
    public void setSortId(Long sortId) {
        this.sortId = sortId;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTagIds(List<Integer> tagIds) {
        this.tagIds = tagIds;
    }

    public void setViewCount(Integer viewCount) {
        this.viewCount = viewCount;
    }

    public void setX(Double x) {
        this.x = x;
    }

    public void setY(Double y) {
        this.y = y;
    }

    /**
     * Prints the identity and display fields for logging. sortId, viewCount, area and floor are
     * not printed.
     */
    @Override
    public String toString() {
        return "HouseListItem{" +
                "realId='" + realId + '\'' +
                ", id=" + id +
                ", roomId=" + roomId +
                ", rentType=" + rentType +
                ", city='" + city + '\'' +
                ", position='" + position + '\'' +
                ", faviconUrl='" + faviconUrl + '\'' +
                ", name='" + name + '\'' +
                ", price=" + price +
                ", modifiedTime=" + modifiedTime +
                ", description='" + description + '\'' +
                ", hasCover=" + hasCover +
                ", isInterest=" + isInterest +
                ", houseName='" + houseName + '\'' +
                ", roomName='" + roomName + '\'' +
                ", distance=" + distance +
                ", cover=" + cover +
                ", sourceType=" + sourceType +
                ", keyword='" + keyword + '\'' +
                ", status=" + status +
                ", contractEnableStatus=" + contractEnableStatus +
                ", requiredGender=" + requiredGender +
                ", houseType=" + houseType +
                ", x=" + x +
                ", y=" + y +
                ", tagIds=" + tagIds +
                '}';
    }
}
