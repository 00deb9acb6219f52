package com.quatavik.phone.android.net.response;

/**
 * 更新房间返回的数据：房间id
 */
public class ManageUpdateRoomData extends BaseResponse {
    private Long roomId;

    public Long getRoomId() {
        return roomId;
    }

    @Override
    public String toString() {
        return "ManageUpdateRoomData{" +
                "roomId=" + roomId +
                "} " + super.toString();
    }
}
