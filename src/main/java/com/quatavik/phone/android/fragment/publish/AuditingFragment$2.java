package com.quatavik.phone.android.fragment.publish;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringHelper;
import unnamed.UploadImagesCallback;

final class AuditingFragment$2 implements UploadImagesCallback {
    private AuditingFragment fragment;

    AuditingFragment$2(AuditingFragment auditingFragment) {
        this.fragment = auditingFragment;
    }

    @Override
    public final void onFailure() {
        this.fragment.dismissLoadingDialog();
    }

    @Override
    public final void onSuccess(List<String> urls) {
        List<String> allUrls = new ArrayList<>();
        allUrls.addAll(this.fragment.uploadedUrls);
        allUrls.addAll(urls);
        this.fragment.credentialsImages = StringHelper.join(allUrls);
        this.fragment.updateCredentialsImages();
    }
}
