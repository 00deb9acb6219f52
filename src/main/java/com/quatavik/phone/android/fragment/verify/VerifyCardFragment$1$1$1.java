/*
 * Handles the server's reply once the two upload keys have been posted, the last step of card
 * verification. It parses the JSON through the fragment's UserApi. On success it shows the two
 * locally picked files in the verified view and saves the returned image values in PrefsStore,
 * which onCreateView reads to restore that view later. A null parse result or a
 * MultiErrorException closes the loading dialog and shows a message instead.
 */
package com.quatavik.phone.android.fragment.verify;

import android.net.Uri;
import android.view.View;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.response.VerifyUploadImageData;

import unnamed.Logger;
import unnamed.MultiErrorException;
import unnamed.PrefsStore;
import unnamed.ResultCallback;
import unnamed.ViewUtils;

final class VerifyCardFragment$1$1$1 implements ResultCallback {
    private VerifyCardFragment$1$1 outer;
    VerifyCardFragment$1$1$1(VerifyCardFragment$1$1 this$1) {
        outer = this$1;
    }

    @Override
    public final void onResult(String json) {
        try {
            outer.outer.fragment.dismissLoadingDialog();
            VerifyUploadImageData uploadData = outer.outer.fragment.verifyService.parseUploadResult(json);
            if (uploadData == null) {
                outer.outer.fragment.dismissLoadingDialog();
                ViewUtils.showCustomToast(ViewUtils.getString(R.string.verification_post_failed));
                return;
            }

            Logger.debug(outer.outer.fragment.className, uploadData.getIdCardImage());
            Logger.debug(outer.outer.fragment.className, uploadData.getWorkCardImage());

            outer.outer.fragment.verifiedIdCardImage.setImageURI(Uri.parse("file://" + outer.outer.fragment.idCardPath));
            outer.outer.fragment.verifiedWorkCardImage.setImageURI(Uri.parse("file://" + outer.outer.fragment.workCardPath));
            outer.outer.fragment.inputLayout.setVisibility(View.GONE);
            outer.outer.fragment.verifiedLayout.setVisibility(View.VISIBLE);

            // onCreateView opens on the verified view only when this flag is set and both stored
            // strings are non-empty.
            PrefsStore.putBoolean("verify_card", true);
            PrefsStore.putString("verify_id_card", uploadData.getIdCardImage());
            PrefsStore.putString("verify_work_card", uploadData.getWorkCardImage());

        } catch (MultiErrorException ex) {
            outer.outer.fragment.dismissLoadingDialog();
            ViewUtils.showApiError(outer.outer.fragment.getActivity(), ex);
        }
    }
}
