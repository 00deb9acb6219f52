/*
 * Stores one room as an ORMLite row with a generated id, price, status, orientation, area, photos
 * and type, and supports copying, cloning and value comparison. equals and hashCode cover the same
 * seven fields. isEmpty compares against a template built from the DEFAULT_ constants, so those
 * defaults decide which room counts as untouched.
 */
package com.quatavik.phone.android.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable
public class LandlordRoomItem implements Serializable, Cloneable {

    private static final long serialVersionUID = -3639394431866707374L;

    /**
     * Within this class these defaults are read only by isEmpty. DEFAULT_PRICE is null, so an
     * empty room has no price at all rather than a zero price.
     */
    private static final Integer    DEFAULT_AREA = 0;
    public static final Integer     DEFAULT_TYPE = 1;
    private static final String     DEFAULT_PHOTOS = "";
    public static final String      DEFAULT_ORIENTATION = "北";
    private static final Integer    DEFAULT_STATUS = 0;
    private static final Integer    DEFAULT_PRICE = null;
    private static final Integer    DEFAULT_ONLINEPRICE = 0;
    private static final Integer    DEFAULT_OFFLINEPRICE = 0;

    @DatabaseField (generatedId = true)
    private Long                    id;
    @DatabaseField
    private Integer                 price;
    @DatabaseField
    private Integer                 status;
    @DatabaseField
    private String                  orientation;
    @DatabaseField
    private Integer                 area;
    @DatabaseField
    private String                  photos;
    @DatabaseField
    private Integer                 type;

    public LandlordRoomItem() {}

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public Integer getArea() {
        return area;
    }

    public void setArea(Integer area) {
        this.area = area;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public LandlordRoomItem(Long id, Integer price, Integer status, String orientation, Integer area, String photos, Integer type, Integer onlinePrice, Integer offlinePrice) {
        super();
        this.id = id;
        this.price = price;
        this.status = status;
        this.orientation = orientation;
        this.area = area;
        this.photos = photos;
        this.type = type;
    }

    /**
     * Overwrites all seven persisted fields, id included, from the given item, which must not be
     * null. The copied Integer and String values are immutable, so the two objects stay
     * independent afterwards.
     */
    public void copy(LandlordRoomItem landlordRoomItem) {
        LandlordRoomItem item = landlordRoomItem;
        id = item.id;
        price = item.price;
        status = item.status;
        orientation = item.orientation;
        area = item.area;
        photos = item.photos;
        type = item.type;
    }

    @Override
    public LandlordRoomItem clone() {
        LandlordRoomItem obj = null;
        try {
            obj = (LandlordRoomItem) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * True only when id is null and each other field equals its default: no price, status 0,
     * orientation DEFAULT_ORIENTATION, area 0, photos DEFAULT_PHOTOS and type 1. Setting price to
     * 0, or saving the row so ORMLite fills in an id, makes it non-empty.
     */
    public boolean isEmpty() {
        return this.equals(new LandlordRoomItem(null, DEFAULT_PRICE, DEFAULT_STATUS,
                DEFAULT_ORIENTATION, DEFAULT_AREA, DEFAULT_PHOTOS, DEFAULT_TYPE, DEFAULT_ONLINEPRICE, DEFAULT_OFFLINEPRICE));
    }

    /**
     * Null-safe per field, with two nulls counting as equal. Since id is compared too, a saved row
     * and an unsaved copy with the same data are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LandlordRoomItem item = (LandlordRoomItem) o;

        if (id != null ? !id.equals(item.id) : item.id != null) return false;
        if (price != null ? !price.equals(item.price) : item.price != null) return false;
        if (status != null ? !status.equals(item.status) : item.status != null) return false;
        if (orientation != null ? !orientation.equals(item.orientation) : item.orientation != null) return false;
        if (area != null ? !area.equals(item.area) : item.area != null) return false;
        if (photos != null ? !photos.equals(item.photos) : item.photos != null) return false;
        return !(type != null ? !type.equals(item.type) : item.type != null);
    }

    /**
     * Mixes the same seven fields as equals with the multiplier 31 and 0 for null, so equal items
     * hash alike. Changing a field can change the hash of an item already held in a hash-based
     * collection.
     */
    @Override
    public int hashCode() {
        int res = id != null ? id.hashCode() : 0;
        res = 31 * res + (price != null ? price.hashCode() : 0);
        res = 31 * res + (status != null ? status.hashCode() : 0);
        res = 31 * res + (orientation != null ? orientation.hashCode() : 0);
        res = 31 * res + (area != null ? area.hashCode() : 0);
        res = 31 * res + (photos != null ? photos.hashCode() : 0);
        res = 31 * res + (type != null ? type.hashCode() : 0);
        return res;
    }
}
