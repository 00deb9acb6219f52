/*
 * Room kinds whose ordinals serve as numeric room-type ids, with UNKNOWN at 0.
 */
package com.quatavik.phone.android.bean;

public enum RoomType {
    UNKNOWN, 主卧, 次卧, 客厅, 厨房, 卫生间, 其他;

    public static String get(int statusId) {
        String roomType = "";
        try {
            // An id below 0 or above 6 throws ArrayIndexOutOfBoundsException, which is swallowed,
            // so the empty string comes back.
            roomType = RoomType.values()[statusId].toString();
        } catch (Exception e) {

        }
        return roomType;
    }

    public static boolean isBedroom(int roomTypeId) {
        // Only ids 1 and 2 pass, since the upper bound is 3, the ordinal of the fourth value.
        return roomTypeId > 0 && roomTypeId < 客厅.ordinal();
    }
}
