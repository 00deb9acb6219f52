package com.quatavik.phone.android.fragment.publish;

import java.util.List;

import unnamed.ApiError;
import unnamed.FileUploadCallback;
import unnamed.LogHelper;
import unnamed.ToastHelper;

final class AuditingFragment$1 implements FileUploadCallback {
    private AuditingFragment fragment;

    AuditingFragment$1(AuditingFragment auditingFragment) {
        this.fragment = auditingFragment;
    }

    @Override
    public final void onFailure(ApiError error) {
        this.fragment.dismissLoadingDialog();
        LogHelper.debug(this.fragment.className, "uploadCredentialsImages failed");
        ToastHelper.showErrorInfo(this.fragment.getActivity(), error);
    }

    @Override
    public final void onSuccess(List<String> urls) {
        this.fragment.uploadCredentialsImages(urls);
    }
}
