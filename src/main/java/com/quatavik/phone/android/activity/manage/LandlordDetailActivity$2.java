/*
 * Dialog callbacks for the menu's last item. onCancel closes the dialog and opens a tel: URI built
 * from the stored support_num preference, falling back to the default phone string when none is
 * stored. onCancel2 only closes the dialog.
 */
package com.quatavik.phone.android.activity.manage;

import android.app.AlertDialog;

import com.quatavik.phone.android.R;

import unnamed.DialogCallback;
import unnamed.SchemeRouter;
import unnamed.PrefsStore;

final class LandlordDetailActivity$2 implements DialogCallback {
    private LandlordDetailActivity activity;

    LandlordDetailActivity$2(LandlordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(AlertDialog dialog) {
        dialog.dismiss();
        SchemeRouter.openScheme(String.valueOf(new StringBuilder("tel:").append(PrefsStore.getString("support_num", this.activity.getString(R.string.common_default_phone)))));
    }

    @Override
    public final void onCancel2(AlertDialog dialog) {
        dialog.dismiss();
    }
}
