package com.quatavik.phone.android.bean;

/**
 * 卧室以外的房间（厨房、客厅、卫生间、其他）及其照片，photos为"|"分隔的图片地址
 */
public class OtherRoomItem {
    private RoomType type;
    private String photos;

    public OtherRoomItem(RoomType type, String photos) {
        this.type = type;
        this.photos = photos;
    }

    public String getType() {
        return type.toString();
    }

    /**
     * 第一张照片
     */
    public String getPhoto() {
        return photos.split("\\|")[0];
    }
}
