/*
 * Receives the outcome of uploading credential photo files for AuditingFragment: on failure it
 * closes the loading dialog, logs the failure and shows the error, and on success it hands the
 * returned URLs to uploadCredentialsImages.
 */
package com.quatavik.phone.android.fragment.publish;

import java.util.List;

import unnamed.ErrorInfo;
import unnamed.UploadListener;
import unnamed.Logger;
import unnamed.ViewUtils;

final class AuditingFragment$1 implements UploadListener {
    private AuditingFragment fragment;

    AuditingFragment$1(AuditingFragment auditingFragment) {
        this.fragment = auditingFragment;
    }

    @Override
    public final void onFailure(ErrorInfo error) {
        this.fragment.dismissLoadingDialog();
        Logger.debug(this.fragment.className, "uploadCredentialsImages failed");
        ViewUtils.showErrorInfo(this.fragment.getActivity(), error);
    }

    @Override
    public final void onSuccess(List<String> urls) {
        this.fragment.uploadCredentialsImages(urls);
    }
}
