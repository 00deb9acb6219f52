/*
 * Looks up the required view with id manage_detail_lv_info in the source, casts it and assigns it
 * to the target's mPLv field; unbind sets that field back to null.
 */
package com.quatavik.phone.android.activity.manage;

import android.view.View;

import butterknife.ButterKnife;

import com.quatavik.phone.android.R;

public class LandlordManageDetailActivity$$ViewBinder<T extends LandlordManageDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.manage_detail_lv_info, "field 'mPLv'");
        target.mPLv = finder.castView(view, R.id.manage_detail_lv_info, "field 'mPLv'");
    }

    @Override
    public void unbind(T target) {
        target.mPLv = null;
    }
}
