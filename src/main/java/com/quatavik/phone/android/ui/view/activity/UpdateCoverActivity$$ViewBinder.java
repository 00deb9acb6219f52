/*
 * Binds UpdateCoverActivity's image grid and its confirm text view by id, and unbind clears both
 * fields.
 */
package com.quatavik.phone.android.ui.view.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quatavik.phone.android.R;

public class UpdateCoverActivity$$ViewBinder<T extends UpdateCoverActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        target.mGv = finder.castView((View) finder.findRequiredView(source, 2131361998, "field 'mGv'"), 2131361998, "field 'mGv'");
        // The confirm view uses R.id.common_next, the same id that onTitleBarClick checks.
        target.tv_right = finder.castView((View) finder.findRequiredView(source, R.id.common_next, "field 'tv_right'"), R.id.common_next, "field 'tv_right'");
    }

    @Override
    public void unbind(T target) {
        target.mGv = null;
        target.tv_right = null;
    }
}
