package com.quatavik.phone.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 房源图片: url and pixel size, with the room it shows. Serializable because HouseItem and
 * HouseListItem store it as a blob; Parcelable for the picture viewer's intent.
 */
public class Picture implements Serializable, Parcelable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private String url;
    private int width;
    private int height;
    private int roomType;
    private String roomName;

    public Picture() {
    }

    protected Picture(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        url = in.readString();
        width = in.readInt();
        height = in.readInt();
        roomType = in.readInt();
        roomName = in.readString();
    }

    public static final Creator<Picture> CREATOR = new Creator<Picture>() {
        @Override
        public Picture createFromParcel(Parcel in) {
            return new Picture(in);
        }

        @Override
        public Picture[] newArray(int size) {
            return new Picture[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(url);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(roomType);
        dest.writeString(roomName);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    @Override
    public String toString() {
        return "Picture{id=" + id + ", url='" + url + '\'' + ", width=" + width + ", height=" + height
                + ", roomType=" + roomType + ", roomName='" + roomName + '\'' + '}';
    }
}
