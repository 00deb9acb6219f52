package unnamed;

import android.view.View;

import com.quatavik.phone.android.bean.HouseListItem;
import com.quatavik.phone.android.widget.rentDetail.BasicInfoView;

/**
 * Click listener that opens the manage-status page of the given house.
 */
public final class HouseItemClicks {
    public static View.OnClickListener createClickListener(final HouseListItem item) {
        return v -> BasicInfoView.openHouseManageStatus(item, v);
    }
}
