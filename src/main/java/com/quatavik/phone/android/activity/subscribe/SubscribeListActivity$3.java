/*
 * Handles the list screen's popup menu: item id 0 opens the subscription management scheme, id 1
 * shows the clear dialog, and other ids do nothing. These ids match the ones added in
 * onTitleBarClick.
 */
package com.quatavik.phone.android.activity.subscribe;

import com.quatavik.phone.android.bean.MenuItem;

import unnamed.OnMenuItemClickListener;
import unnamed.SchemeRouter;

final class SubscribeListActivity$3 implements OnMenuItemClickListener {
    private SubscribeListActivity activity;

    SubscribeListActivity$3(SubscribeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case 0:
                SchemeRouter.openScheme("room107://manageSubscribes");
                break;
            case 1:
                SubscribeListActivity.showClearDialog(this.activity);
                break;
            default:
                break;
        }
    }
}
