/*
 * Holds one room as an ORMLite row in table roomItem, with its pictures kept in two forms.
 * imageIds is the in-memory list of Picture objects and is not a column. imageIdStrs is the stored
 * form, one "id|width|height|url" string per picture, written as a serialized array. saveImageId
 * flattens the list into the array and must run before a write for picture changes to reach the
 * table. parseImageId rebuilds the list and must run after a read before imageIds is used.
 */
package com.quatavik.phone.android.bean;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "roomItem")
public class RoomItem {

    /**
     * Primary key for ORMLite, so lookups, updates and deletes by id go through this column.
     */
    @DatabaseField(id = true)
    public int id;
    @DatabaseField
    public String name;
    @DatabaseField
    public String orientation;
    @DatabaseField
    public Integer area;
    @DatabaseField
    public Integer price;
    @DatabaseField
    public int   status;
    @DatabaseField
    public long houseId;
    @DatabaseField
    public String username;
    /**
     * Stored as one column using Java serialization; it is private, so it is reached through its
     * getter and setter or the two conversion methods.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private String[] imageIdStrs;
    /**
     * Not persisted, so it is null after a database read until parseImageId fills it.
     */
    public List<Picture>      imageIds;

    @DatabaseField
    public int type;

    public Integer getArea() {
        return area;
    }

    public long getHouseId() {
        return houseId;
    }

    public int getId() {
        return id;
    }

    public String[] getImageIdStrs() {
        return imageIdStrs;
    }

    public List<Picture> getImageIds() {
        return imageIds;
    }

    public String getName() {
        return name;
    }

    public String getOrientation() {
        return orientation;
    }

    public Integer getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Rebuilds imageIds from imageIdStrs and leaves imageIds untouched when imageIdStrs is null.
     * Field 0 is the id, "null" for a picture that had none. An entry with fewer than four parts
     * throws ArrayIndexOutOfBoundsException, and a non-numeric size throws NumberFormatException.
     */
    public void parseImageId() {
        if (imageIdStrs != null) {
            imageIds = new ArrayList<Picture>();
            for (int i = 0; i < imageIdStrs.length; i++) {
                // The bar is escaped because split takes a regular expression, where a bare bar
                // means alternation and would split between every character.
                String[] ids = imageIdStrs[i].split("\\|");
                Picture picture = new Picture();
                // The text "null" is what string concatenation in saveImageId writes for a picture
                // whose id is null, so this check restores the null.
                picture.setId("null".equals(ids[0]) ? null : Long.valueOf(ids[0]));
                picture.setWidth(Integer.parseInt(ids[1]));
                picture.setHeight(Integer.parseInt(ids[2]));
                picture.setUrl(ids[3]);
                imageIds.add(picture);
            }
        }
    }

    /**
     * Writes imageIdStrs in list order; for example, a picture with id 7, size 640 by 480 and url
     * u gives "7|640|480|u". A null imageIds leaves the stored array as it was, and an empty list
     * yields an empty array.
     */
    public void saveImageId() {
        if (imageIds != null) {
            List<String> idList = new ArrayList<String>();
            for (int i = 0; i < imageIds.size(); i++) {
                Picture picture = imageIds.get(i);
                idList.add(picture.getId() + "|" + picture.getWidth() + "|" + picture.getHeight() + "|"
                        + picture.getUrl());
            }
            // Replaces the whole array, so entries from an earlier save are not kept.
            imageIdStrs = idList.toArray(new String[idList.size()]);
        }
    }

    /**
     * @param area the area to set
     */
    public void setArea(Integer area) {
        this.area = area;
    }

    public void setHouseId(long houseId) {
        this.houseId = houseId;
    }

    /**
     * @param id the id to set
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setImageIdStrs(String[] imageIdStrs) {
        this.imageIdStrs = imageIdStrs;
    }

    public void setImageIds(List<Picture> imageIds) {
        this.imageIds = imageIds;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param orientation the orientation to set
     */
    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    /**
     * @param price the price to set
     */
    public void setPrice(Integer price) {
        this.price = price;
    }

    /**
     * @param status the status to set
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * @param username the username to set
     */
    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        // Prints imageIds, not imageIdStrs, so a freshly read row shows imageIds=null until
        // parseImageId runs.
        return "RoomItem [id=" + id + ", name=" + name + ", price=" + price + ", status=" + status
                + ", orientation=" + orientation + ", houseId=" + houseId + ", username=" + username
                + ", area=" + area + ", imageIds=" + imageIds + ", type=" + type + "]";
    }
}
