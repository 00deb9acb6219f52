/*
 * Click listener for the position view: each click that DebouncingOnClickListener lets through is
 * passed to onPositionClick on the activity given to the constructor.
 */
package com.quatavik.phone.android.activity.subscribe;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SubscribeEditActivity$$ViewBinder$1 extends DebouncingOnClickListener {
    private SubscribeEditActivity activity;

    SubscribeEditActivity$$ViewBinder$1(SubscribeEditActivity$$ViewBinder binder, SubscribeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View v) {
        this.activity.onPositionClick();
    }
}
