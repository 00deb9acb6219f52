/*
 * Opens the report route for an interest row's house. A click builds a Bundle holding houseId and
 * roomId as strings and passes it to SchemeRouter.openScheme.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.quatavik.phone.android.bean.HouseListItem;

final class ReportClickListener implements View.OnClickListener {

    private HouseListItem houseListItem;

    ReportClickListener(InterestListAdapter dao, HouseListItem houseListItem) {
        this.houseListItem = houseListItem;
    }

    @Override
    public final void onClick(View v) {
        Bundle bundle = new Bundle();
        // Concatenating with an empty string yields the text null for a null id.
        bundle.putString("houseId", houseListItem.getId() + "");
        bundle.putString("roomId", houseListItem.getRoomId() + "");
        SchemeRouter.openScheme("room107://report", bundle);
    }

}
