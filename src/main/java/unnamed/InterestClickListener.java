/*
 * Handles a house row's interest icon by passing its house id, room id, rent type and current
 * interest flag to AppUtils.toggleInterest, with both ids as strings.
 */
package unnamed;

import android.view.View;

import com.quatavik.phone.android.bean.HouseListItem;

final class InterestClickListener implements View.OnClickListener {

    private HouseListItem houseListItem;

    InterestClickListener(HouseListAdapter dao, HouseListItem houseListItem) {
        this.houseListItem = houseListItem;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.toggleInterest(String.valueOf(houseListItem.getId()), String.valueOf(houseListItem.getRoomId()), houseListItem.getRentType(), houseListItem.isInterest());
    }

}
