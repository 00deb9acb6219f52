/*
 * Callback for the clear confirmation dialog: onCancel deletes stored house items by source type
 * 10, and onCancel2 does nothing.
 */
package com.quatavik.phone.android.activity.subscribe;

import android.app.AlertDialog;

import unnamed.DialogCallback;
import unnamed.HouseListItemProvider;

final class SubscribeListActivity$4 implements DialogCallback {
    SubscribeListActivity$4(SubscribeListActivity activity) {
    }

    @Override
    public final void onCancel(AlertDialog dialog) {
        new HouseListItemProvider();
        HouseListItemProvider.deleteBySourceType(10);
    }

    @Override
    public final void onCancel2(AlertDialog dialog) {
    }
}
