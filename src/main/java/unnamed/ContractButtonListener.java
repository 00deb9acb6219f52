/*
 * Handles the action button on an interest row. A click first clears the row's new-update spot if
 * it is showing. It then opens one of two scheme routes for the bound house and room. Which route
 * opens depends on whether the interest item has a contract.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.quatavik.phone.android.bean.HouseListItem;
import com.quatavik.phone.android.bean.InterestListItemV2;
import com.quatavik.phone.android.widget.FancyButton;

final class ContractButtonListener implements View.OnClickListener {

    private FancyButton button;
    private InterestListItemV2 interestItem;
    private HouseListItem houseListItem;

    ContractButtonListener(InterestListAdapter dao, FancyButton button,
                           InterestListItemV2 interestItem, HouseListItem houseListItem) {
        this.button = button;
        this.interestItem = interestItem;
        this.houseListItem = houseListItem;
    }

    @Override
    public final void onClick(View v) {
        // Hiding the spot and clearing newUpdate together stops a later rebind from showing the
        // spot again, because getView reads isNewUpdate.
        if (button.getSpotVisibility() == View.VISIBLE) {
            button.setSpotVisibility(View.INVISIBLE);
            interestItem.setNewUpdate(false);
        }
        Bundle bundle = new Bundle();
        // If getId returns null, String.valueOf passes the text null instead of throwing.
        bundle.putString("houseId", String.valueOf(houseListItem.getId()));
        bundle.putString("roomId", String.valueOf(houseListItem.getRoomId()));
        if (interestItem.isHasContract()) {
            SchemeRouter.openScheme("room107://contractTenantStatus", bundle);
        } else {
            SchemeRouter.openScheme("room107://tenantIntro", bundle);
        }
    }
}
