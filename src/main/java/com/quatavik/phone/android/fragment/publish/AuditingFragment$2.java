/*
 * Finishes the credential upload chain for AuditingFragment: on success it builds the final image
 * string and asks the fragment to save it, and on failure it only closes the loading dialog.
 */
package com.quatavik.phone.android.fragment.publish;

import java.util.ArrayList;
import java.util.List;

import unnamed.TextHelper;
import unnamed.ImageUploadCallback;

final class AuditingFragment$2 implements ImageUploadCallback {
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
        // Previously uploaded URLs come first, then the new ones: with uploadedUrls [u] and urls
        // [x, y] the joined list is [u, x, y].
        List<String> allUrls = new ArrayList<>();
        allUrls.addAll(this.fragment.uploadedUrls);
        allUrls.addAll(urls);
        this.fragment.credentialsImages = TextHelper.joinPipe(allUrls);
        this.fragment.updateCredentialsImages();
    }
}
