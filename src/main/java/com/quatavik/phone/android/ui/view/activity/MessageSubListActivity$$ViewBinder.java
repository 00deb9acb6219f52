/*
 * Connects MessageSubListActivity's list, title bar and right icon fields to their views by
 * resource id, and unbind clears those same three fields.
 */
package com.quatavik.phone.android.ui.view.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class MessageSubListActivity$$ViewBinder<T extends MessageSubListActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field name if the id is missing from the inflated
        // layout, so each of these three views must exist in the activity's layout.
        target.mLv = finder.castView((View) finder.findRequiredView(source, 2131361930, "field 'mLv'"), 2131361930, "field 'mLv'");
        target.mTitleRl = finder.castView((View) finder.findRequiredView(source, 2131362400, "field 'mTitleRl'"), 2131362400, "field 'mTitleRl'");
        target.mRightItv = finder.castView((View) finder.findRequiredView(source, 2131362402, "field 'mRightItv'"), 2131362402, "field 'mRightItv'");
    }

    @Override
    public void unbind(T target) {
        target.mLv = null;
        target.mTitleRl = null;
        target.mRightItv = null;
    }
}
