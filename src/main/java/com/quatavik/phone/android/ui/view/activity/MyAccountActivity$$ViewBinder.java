/*
 * Binds MyAccountActivity's seven view fields by resource id and attaches four click listeners
 * that forward to the activity's handlers. Three layouts are both stored in a field and made
 * clickable. The view with id 2131361938 only gets a click handler and has no field. unbind nulls
 * the seven fields but leaves the listeners set on the views.
 */
package com.quatavik.phone.android.ui.view.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class MyAccountActivity$$ViewBinder<T extends MyAccountActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, 2131361936, "field 'mPhoneLayout' and method 'onPhoneClick'");
        target.mPhoneLayout = finder.castView(view, 2131361936, "field 'mPhoneLayout'");
        // ButterKnife's debouncing listener ignores further clicks until the main loop has run
        // once more, so a quick double tap opens a single dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPhoneClick();
            }
        });
        target.mPhoneTv = finder.castView((View) finder.findRequiredView(source, 2131361870, "field 'mPhoneTv'"), 2131361870, "field 'mPhoneTv'");
        view = (View) finder.findRequiredView(source, 2131361942, "field 'mStateLayout' and method 'onStateClick'");
        target.mStateLayout = finder.castView(view, 2131361942, "field 'mStateLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStateClick();
            }
        });
        target.mStateTv = finder.castView((View) finder.findRequiredView(source, 2131361944, "field 'mStateTv'"), 2131361944, "field 'mStateTv'");
        view = (View) finder.findRequiredView(source, 2131361945, "field 'mExitLayout' and method 'onExitClick'");
        target.mExitLayout = finder.castView(view, 2131361945, "field 'mExitLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExitClick();
            }
        });
        target.wxIconSdv = finder.castView((View) finder.findRequiredView(source, 2131361941, "field 'wxIconSdv'"), 2131361941, "field 'wxIconSdv'");
        target.wxNameTv = finder.castView((View) finder.findRequiredView(source, 2131361940, "field 'wxNameTv'"), 2131361940, "field 'wxNameTv'");
        // This listener calls the activity's own unbind() handler, which starts the WeChat binding
        // flow. It is unrelated to this binder's unbind(T).
        view = (View) finder.findRequiredView(source, 2131361938, "method 'unbind'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.unbind();
            }
        });
    }

    /**
     * Only field references are dropped here, and the listeners set in bind remain attached to the
     * views.
     */
    @Override
    public void unbind(T target) {
        target.mPhoneLayout = null;
        target.mPhoneTv = null;
        target.mStateLayout = null;
        target.mStateTv = null;
        target.mExitLayout = null;
        target.wxIconSdv = null;
        target.wxNameTv = null;
    }
}
