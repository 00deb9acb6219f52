/*
 * Hides the soft keyboard whenever the email page's root view is touched. It returns false so the
 * touch is not consumed and normal handling continues.
 */
package com.quatavik.phone.android.fragment.verify;

import android.view.MotionEvent;
import android.view.View;

import unnamed.ViewUtils;

final class VerifyEmailFragment$1 implements View.OnTouchListener {
    private VerifyEmailFragment fragment;

    VerifyEmailFragment$1 (VerifyEmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        ViewUtils.hideKeyboard(fragment.getActivity());
        return false;
    }
}
