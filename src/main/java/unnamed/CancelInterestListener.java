/*
 * Handles an interest row's cancel icon: a click passes the bound item's id, unboxed to int, to
 * UserApi.getHouseContact, so a null id throws.
 */
package unnamed;

import android.view.View;

import com.quatavik.phone.android.bean.HouseListItem;

final class CancelInterestListener implements View.OnClickListener {

    private HouseListItem houseListItem;

    CancelInterestListener(InterestListAdapter dao, HouseListItem houseListItem) {
        this.houseListItem = houseListItem;
    }

    @Override
    public final void onClick(View v) {
        UserApi.getInstance().getHouseContact(houseListItem.getId().intValue());
    }

}
