/*
 * Receives the latest saved suite requested in HouseInfoFragment.onCreate and hands it to the
 * fragment, either directly or through a confirmation dialog.
 */
package com.quatavik.phone.android.fragment.publish;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.LandlordSuiteItem;

import unnamed.AppUtils;
import unnamed.LandlordSuiteCallback;

final class LatestSuiteCallback implements LandlordSuiteCallback {
    final HouseInfoFragment fragment;
    private boolean isContinue;

    LatestSuiteCallback(HouseInfoFragment fragment, boolean isContinue) {
        this.fragment = fragment;
        this.isContinue = isContinue;
    }

    @Override
    public final void onLoaded(LandlordSuiteItem suite) {
        // With isContinue, the user is asked first and LatestSuiteDialogCallback acts on the
        // answer. Otherwise the suite is only stored, and it appears in the form the next time
        // fillForm runs, as onViewCreated does.
        if (isContinue) {
            AppUtils.showConfirmDialog(fragment.getActivity(), null,
                    fragment.getString(R.string.message_historyRecords),
                    fragment.getString(R.string.label_continue),
                    fragment.getString(R.string.label_cancel),
                    new LatestSuiteDialogCallback(this, suite));
        } else {
            fragment.suiteItem = suite;
        }
    }

    /**
     * No saved suite leaves suiteItem null, so the form keeps its defaults.
     */
    @Override
    public final void onEmpty() { }
}
