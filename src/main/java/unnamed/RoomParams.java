/*
 * Adds image, house, room or contract keys to the common BaseParams fields.
 */
package unnamed;

import android.text.TextUtils;

public class RoomParams extends BaseParams{

    public RoomParams() {
    }

    public RoomParams(String imageKeys) {
        params.put("imageKeys", imageKeys);
    }

    /**
     * Empty or null id strings are left out.
     */
    public RoomParams(String houseId, String roomId) {
        if (!TextUtils.isEmpty(houseId)) {
            params.put("houseId", houseId);
        }
        if (!TextUtils.isEmpty(roomId)) {
            params.put("roomId", roomId);
        }
    }

    /**
     * Only positive ids are sent; null, 0 and negatives are dropped.
     */
    public RoomParams(Long houseId, Long roomId) {
        if (houseId != null && houseId > 0) {
            params.put("houseId", String.valueOf(houseId));
        }
        if (roomId != null && roomId > 0) {
            params.put("roomId", String.valueOf(roomId));
        }
    }

    /**
     * contractId has no null check, so null is sent as the text null.
     */
    public RoomParams(Long contractId) {
        params.put("contractId", String.valueOf(contractId));
    }
}
