/*
 * Callback for the missing-avatar prompt. onCancel re-enters onAvatarClick, which either offers
 * the picker or opens login; onCancel2 does nothing.
 */
package com.quatavik.phone.android.ui.view.fragment;

import android.app.AlertDialog;

import unnamed.DialogCallback;

final class PersonalFragment$3 implements DialogCallback {
    private PersonalFragment fragment;

    PersonalFragment$3(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(AlertDialog alertDialog) {
        this.fragment.onAvatarClick();
    }

    @Override
    public final void onCancel2(AlertDialog alertDialog) {
    }
}
