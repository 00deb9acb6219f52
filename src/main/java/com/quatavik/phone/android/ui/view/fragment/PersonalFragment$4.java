/*
 * Callback for the avatar prompt. onCancel opens SelectPicsActivity with isClip set, started from
 * the fragment with request code 21 so the result comes back to PersonalFragment.onActivityResult
 * for upload. onCancel2 does nothing.
 */
package com.quatavik.phone.android.ui.view.fragment;

import android.app.AlertDialog;
import android.content.Intent;

import com.quatavik.phone.android.activity.SelectPicsActivity;

import unnamed.DialogCallback;

final class PersonalFragment$4 implements DialogCallback {
    private PersonalFragment fragment;

    PersonalFragment$4(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(AlertDialog alertDialog) {
        Intent intent = new Intent(this.fragment.getActivity(), SelectPicsActivity.class);
        intent.putExtra("isClip", true);
        this.fragment.startActivityForResult(intent, 21);
    }

    @Override
    public final void onCancel2(AlertDialog alertDialog) {
    }
}
