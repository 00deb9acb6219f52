/*
 * Binds the ten views of the detail screen to fields of a DetailActivity, and clears them again.
 * bind looks up each view by its numeric id in the given source through the ButterKnife Finder. It
 * casts the view to the field's widget type and stores it on the target. unbind sets the same ten
 * fields back to null. bind must run before the activity reads any of these fields.
 */
package com.quatavik.phone.android.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quatavik.phone.android.widget.IconTextView;
import com.quatavik.phone.android.widget.pulltozoom.PullToZoomListViewEx;

public class DetailActivity$$ViewBinder<T extends DetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, so a layout without one of these ids fails the whole bind
     * instead of leaving that field null. The quoted field description travels with the id so the
     * failure names the field. castView then applies the declared widget type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch reference is reused for every lookup, because each view is stored in its
        // field right after it is found.
        View view;
        view = (View) finder.findRequiredView(source, 2131361883, "field 'mPLv'");
        target.mPLv = (PullToZoomListViewEx) finder.castView(view, 2131361883, "field 'mPLv'");
        view = (View) finder.findRequiredView(source, 2131362406, "field 'mTitleBar'");
        target.mTitleBar = (RelativeLayout) finder.castView(view, 2131362406, "field 'mTitleBar'");
        view = (View) finder.findRequiredView(source, 2131362407, "field 'mDetailTitleBarLeft1'");
        target.mDetailTitleBarLeft1 = (IconTextView) finder.castView(view, 2131362407, "field 'mDetailTitleBarLeft1'");
        view = (View) finder.findRequiredView(source, 2131362408, "field 'mDetailTitleBarLeft2'");
        target.mDetailTitleBarLeft2 = (TextView) finder.castView(view, 2131362408, "field 'mDetailTitleBarLeft2'");
        view = (View) finder.findRequiredView(source, 2131362409, "field 'mDetailTitleBarRight1'");
        target.mDetailTitleBarRight1 = (IconTextView) finder.castView(view, 2131362409, "field 'mDetailTitleBarRight1'");
        view = (View) finder.findRequiredView(source, 2131362410, "field 'mDetailTitleBarRight2'");
        target.mDetailTitleBarRight2 = (IconTextView) finder.castView(view, 2131362410, "field 'mDetailTitleBarRight2'");
        view = (View) finder.findRequiredView(source, 2131362411, "field 'mDetailTitleBarRight3'");
        target.mDetailTitleBarRight3 = (IconTextView) finder.castView(view, 2131362411, "field 'mDetailTitleBarRight3'");
        view = (View) finder.findRequiredView(source, 2131362032, "field 'mContactItv'");
        target.mContactItv = (IconTextView) finder.castView(view, 2131362032, "field 'mContactItv'");
        view = (View) finder.findRequiredView(source, 2131362374, "field 'mSignTv'");
        target.mSignTv = (TextView) finder.castView(view, 2131362374, "field 'mSignTv'");
        view = (View) finder.findRequiredView(source, 2131362373, "field 'mFootbarRl'");
        target.mFootbarRl = (RelativeLayout) finder.castView(view, 2131362373, "field 'mFootbarRl'");
    }

    /**
     * Nulls exactly the fields that bind assigned, so the target stops holding references to the
     * views. Any use of these fields after this call and before another bind sees null.
     */
    @Override
    public void unbind(T target) {
        target.mPLv = null;
        target.mTitleBar = null;
        target.mDetailTitleBarLeft1 = null;
        target.mDetailTitleBarLeft2 = null;
        target.mDetailTitleBarRight1 = null;
        target.mDetailTitleBarRight2 = null;
        target.mDetailTitleBarRight3 = null;
        target.mContactItv = null;
        target.mSignTv = null;
        target.mFootbarRl = null;
    }
}
