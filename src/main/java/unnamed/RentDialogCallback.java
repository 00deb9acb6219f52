/*
 * Dialog callback that withdraws interest in a listing through SubscribeManager when onCancel
 * runs. Among the listeners shown, ConfirmDialogClickListener is the one that calls it, while
 * onCancel2 does nothing.
 */
package unnamed;

import android.app.AlertDialog;

import com.quatavik.phone.android.bean.RentType;

public final class RentDialogCallback implements DialogCallback {

    private String houseId;
    private String roomId;
    private int rentType;

    public RentDialogCallback(int rentType, String houseId, String roomId) {
        this.rentType = rentType;
        this.houseId = houseId;
        this.roomId = roomId;
    }

    @Override
    public void onCancel(AlertDialog dialog) {
        // Whole-house rentals pass an empty room id; any other rent type does nothing.
        if (RentType.BY_HOUSE.ordinal() == rentType) {
            SubscribeManager.getInstance().removeInterest(houseId, "");
        } else if (RentType.BY_ROOM.ordinal() == rentType) {
            SubscribeManager.getInstance().removeInterest(houseId, roomId);
        }
    }

    @Override
    public void onCancel2(AlertDialog dialog) {

    }
}
