/*
 * Runs when the id card file's Qiniu upload finishes and then starts the work card upload. It
 * keeps the token reply so that the next handler can read both storage keys.
 */
package com.quatavik.phone.android.fragment.verify;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.net.response.VerifyGetTokenData;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

import unnamed.Logger;
import unnamed.ViewUtils;

final class VerifyCardFragment$1 implements UpCompletionHandler {
    final VerifyCardFragment fragment;
    final VerifyGetTokenData data;

    VerifyCardFragment$1 (VerifyCardFragment fragment, VerifyGetTokenData data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public final void complete(String s, ResponseInfo uploadResult, JSONObject jsonObject) {
        Logger.debug(fragment.className, s);
        if (uploadResult.isOK()) {
            // One upload token serves both files and only the key differs. The trailing null
            // passes no upload options.
            fragment.uploader.put(fragment.workCardFile, data.getWorkCardKey(), data.getToken(), new VerifyCardFragment$1$1(this), null);
        } else {
            fragment.dismissLoadingDialog();
            ViewUtils.showCustomToast(ViewUtils.getString(R.string.verification_upload_failed));
        }
    }
}
