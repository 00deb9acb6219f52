/*
 * Handles the two buttons of the saved-suite prompt: one adopts the suite into the form, the other
 * deletes the saved suites.
 */
package com.quatavik.phone.android.fragment.publish;

import android.app.AlertDialog;

import com.quatavik.phone.android.bean.LandlordSuiteItem;

import unnamed.DialogCallback;
import unnamed.UserDbHelper;

final class LatestSuiteDialogCallback implements DialogCallback {
    private LatestSuiteCallback callback;
    private LandlordSuiteItem suite;

    LatestSuiteDialogCallback(LatestSuiteCallback callback, LandlordSuiteItem suite) {
        this.callback = callback;
        this.suite = suite;
    }

    @Override
    public final void onCancel(AlertDialog dialog) {
        // The form may already be on screen here, so the slider listener and fillForm are run
        // again to show the adopted suite.
        callback.fragment.suiteItem = suite;
        callback.fragment.observeSliderLayout();
        callback.fragment.fillForm();
        dialog.dismiss();
    }

    @Override
    public final void onCancel2(AlertDialog dialog) {
        // Clears the whole local LandlordSuiteItem table; suiteItem stays null.
        UserDbHelper.getInstance(callback.fragment.getActivity()).clearTable(LandlordSuiteItem.class);
        dialog.dismiss();
    }
}
