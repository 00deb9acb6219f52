/*
 * Hides the soft keyboard when the root layout it is attached to is touched, and returns false so
 * the touch still reaches other handlers.
 */
package com.quatavik.phone.android.activity.usercenter;

import android.view.MotionEvent;
import android.view.View;

import unnamed.ViewUtils;

final class AddBankCardActivity$1 implements View.OnTouchListener {
    private AddBankCardActivity activity;

    AddBankCardActivity$1(AddBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        ViewUtils.hideKeyboard(this.activity);
        return false;
    }
}
