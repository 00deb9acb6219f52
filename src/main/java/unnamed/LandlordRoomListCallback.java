/*
 * Receives the stored landlord rooms, or onEmpty when the local store has none.
 */
package unnamed;

import com.quatavik.phone.android.bean.LandlordRoomItem;

import java.util.List;

public interface LandlordRoomListCallback
{
    void onLoaded(List<LandlordRoomItem> rooms);

    void onEmpty();
}
