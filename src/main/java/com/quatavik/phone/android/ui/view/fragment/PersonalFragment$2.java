/*
 * Callback for the support-update prompt. onCancel works like the recommended-update callback:
 * when a stored app URL is present, it opens the download route with that URL and shows a toast.
 * onCancel2 finishes the hosting activity.
 */
package com.quatavik.phone.android.ui.view.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;

import unnamed.DialogCallback;
import unnamed.PrefsStore;
import unnamed.SchemeRouter;
import unnamed.ViewUtils;

final class PersonalFragment$2 implements DialogCallback {
    private PersonalFragment fragment;

    PersonalFragment$2(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(AlertDialog alertDialog) {
        String url = PrefsStore.getString2("androidAppUrl");
        if (!TextUtils.isEmpty(url)) {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            SchemeRouter.openScheme("room107://download", bundle);
            ViewUtils.showCustomToast(this.fragment.getString(2131100234));
        }
    }

    @Override
    public final void onCancel2(AlertDialog alertDialog) {
        // Ending the hosting activity means this choice does not leave the user on this screen.
        this.fragment.getActivity().finish();
    }
}
