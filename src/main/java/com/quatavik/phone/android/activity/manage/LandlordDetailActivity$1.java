/*
 * Handles taps on the detail screen's popup menu by item id: it opens a web page or an in-app
 * scheme route, passing the activity's contractId where one is needed, or it shows a confirmation
 * dialog whose callbacks are in LandlordDetailActivity$2. The ids handled here must match the ones
 * added in LandlordDetailActivity.onTitleBarClick.
 */
package com.quatavik.phone.android.activity.manage;

import android.os.Bundle;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.MenuItem;

import unnamed.AppUtils;
import unnamed.ApiPaths;
import unnamed.SchemeRouter;
import unnamed.OnMenuItemClickListener;

final class LandlordDetailActivity$1 implements OnMenuItemClickListener {
    private LandlordDetailActivity activity;

    LandlordDetailActivity$1(LandlordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMenuItemClick(MenuItem item) {
        Bundle params;
        // Any id other than 0 to 4 falls through with no action. Ids 1 to 3 each build a new
        // bundle that carries the contract id, and id 3 also carries a title string.
        switch (item.getItemId()) {
            case 0:
                SchemeRouter.openHtml(ApiPaths.RENTING_PATH, this.activity.getString(R.string.common_view_property));
                break;
            case 1:
                params = new Bundle();
                params.putLong("contractId", activity.contractId);
                SchemeRouter.openHtml(ApiPaths.CONTRACT_PATH, activity.getString(R.string.housedetail_landlord_contract), params);
                break;
            case 2:
                params = new Bundle();
                params.putLong("contractId", activity.contractId);
                SchemeRouter.openScheme("room107://mail", params);
                break;
            case 3:
                params = new Bundle();
                params.putString("title", activity.getString(R.string.common_view_payment_history));
                params.putLong("contractId", activity.contractId);
                SchemeRouter.openScheme("room107://paymenthistory", params);
                break;
            case 4:
                // The dialog has no title, and its two button labels are the phone-services and
                // cancel strings. The callback gets the activity so that it can read string
                // resources.
                AppUtils.showDialog(activity, null, activity.getString(2131100165),
                        activity.getString(R.string.common_phone_services),
                        activity.getString(R.string.common_cancel),
                        new LandlordDetailActivity$2(activity));
                break;
        }
    }
}
