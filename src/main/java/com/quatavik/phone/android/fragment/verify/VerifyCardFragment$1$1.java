/*
 * Runs when the second Qiniu upload, the work card, finishes. On success it posts both storage
 * keys from the token reply to the server's uploadImage endpoint. The reply is handled by
 * VerifyCardFragment$1$1$1, wrapped in a ResultCallbackAdapter. On failure it ends the flow with
 * an upload-failed toast.
 */
package com.quatavik.phone.android.fragment.verify;

import com.quatavik.phone.android.R;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

import unnamed.ApiPaths;
import unnamed.Logger;
import unnamed.RequestManager;
import unnamed.ResultCallback;
import unnamed.ServiceApi;
import unnamed.ResultCallbackAdapter;
import unnamed.UserApi;
import unnamed.VerificationParams;
import unnamed.ViewUtils;

final class VerifyCardFragment$1$1 implements UpCompletionHandler {
    final VerifyCardFragment$1 outer;

    VerifyCardFragment$1$1(VerifyCardFragment$1 this$1) {
        outer = this$1;
    }

    @Override
    public final void complete(String s, ResponseInfo uploadResult, JSONObject jsonObject) {
        // The first argument is the key the upload was stored under, logged for debugging.
        Logger.debug(outer.fragment.className, s);
        if (uploadResult.isOK()) {
            UserApi userApi = outer.fragment.verifyService;
            // Both keys come from the token reply kept in the outer handler, so they match the
            // names the two files were uploaded under.
            String idCardKey = outer.data.getIdCardKey();
            String workCardKey = outer.data.getWorkCardKey();

            ResultCallback callback = new VerifyCardFragment$1$1$1(this);
            ServiceApi.getInstance();
            ResultCallbackAdapter uploadCallback = new ResultCallbackAdapter(userApi, callback);
            String SERVICE_URL;
            SERVICE_URL = ApiPaths.HOST;
            String url = SERVICE_URL + "/app/user/verify/uploadImage";
            VerificationParams params = new VerificationParams(idCardKey, workCardKey);
            RequestManager.getInstance().request(url, params, uploadCallback, false);
        } else {
            // The loading dialog opened on submit is closed here because no further handler runs
            // after this failure.
            outer.fragment.dismissLoadingDialog();
            ViewUtils.showCustomToast(ViewUtils.getString(R.string.verification_upload_failed));
        }
    }
}
