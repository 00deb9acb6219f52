package unnamed;

import android.view.View;

import com.quatavik.phone.android.bean.HouseListItem;
import com.quatavik.phone.android.bean.manage.LandlordHouseListItemV2;
import com.quatavik.phone.android.widget.rentDetail.HouseStatusView;

/**
 * Click listener that asks to toggle the rental status, with the state captured at bind time.
 */
public final class HouseStatusClicks {
    public static View.OnClickListener createClickListener(final HouseStatusView statusView, final boolean open,
            final HouseListItem item, final LandlordHouseListItemV2 house, final Long houseId, final Long roomId) {
        return v -> HouseStatusView.showToggleDialog(statusView, open, item, house, houseId, roomId, v);
    }
}
