/*
 * Runs when the LoadingFragment delay ends and moves the publish flow on to AuditingFragment,
 * passing the submit data under the key it reads.
 */
package com.quatavik.phone.android.fragment.publish;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.quatavik.phone.android.R;

import unnamed.AppUtils;

final class LoadingFragment$1 extends Handler {
    private LoadingFragment fragment;

    LoadingFragment$1(LoadingFragment loadingFragment) {
        this.fragment = loadingFragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("manageAddSubmitData", this.fragment.submitData);
        AuditingFragment auditingFragment = new AuditingFragment();
        auditingFragment.setArguments(bundle);
        // The message arrives after a delay, so the fragment may be detached by then; with no
        // activity, nothing is replaced.
        if (this.fragment.getActivity() != null) {
            AppUtils.replaceFragment(this.fragment.getActivity().getSupportFragmentManager(), R.id.activity_publish_container,
                    auditingFragment);
            this.fragment.stageTab.setPositionUnSelected(1);
        }
    }
}
