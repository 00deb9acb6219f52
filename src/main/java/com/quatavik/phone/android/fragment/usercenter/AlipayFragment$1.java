/*
 * Hides the soft keyboard whenever the Alipay withdrawal page's root view is touched, returning
 * false so the touch is not consumed and other handling still runs.
 */
package com.quatavik.phone.android.fragment.usercenter;

import android.view.MotionEvent;
import android.view.View;

import unnamed.ViewUtils;

final class AlipayFragment$1 implements View.OnTouchListener {

    private AlipayFragment fragment;

    AlipayFragment$1(AlipayFragment alipayfragment) {
        fragment = alipayfragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        ViewUtils.hideKeyboard(fragment.getActivity());
        return false;
    }
}
