/*
 * Binds MapSearchActivity's views for ButterKnife. bind looks up each view by id in source, casts
 * it to its field's type and assigns it to the field. It also attaches the numbered
 * DebouncingOnClickListener subclasses, which call the activity's click methods. A required lookup
 * fails when the view is missing, and the quoted description goes into the error. unbind only
 * nulls the seventeen bound fields, and the click listeners stay on their views. bind must run
 * after the layout exists and before any bound field is used.
 */
package com.quatavik.phone.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class MapSearchActivity$$ViewBinder<T extends com.quatavik.phone.android.activity.MapSearchActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each clickable view is looked up once, and that same instance is used for both the field
    // cast and setOnClickListener, so the field and its listener always refer to one view.
    view = finder.findRequiredView(source, 2131362391, "field 'mLeftITv' and method 'onLeftITvClick'");
    target.mLeftITv = finder.castView(view, 2131362391, "field 'mLeftITv'");
    view.setOnClickListener(new MapSearchActivity$$ViewBinder$1(this, target));
    view = finder.findRequiredView(source, 2131362394, "field 'mLeftTv' and method 'onLeftTvClick'");
    target.mLeftTv = finder.castView(view, 2131362394, "field 'mLeftTv'");
    view.setOnClickListener(new MapSearchActivity$$ViewBinder$2(this, target));
    view = finder.findRequiredView(source, 2131362396, "field 'mCenterTv' and method 'onCenterClick'");
    target.mCenterTv = finder.castView(view, 2131362396, "field 'mCenterTv'");
    view.setOnClickListener(new MapSearchActivity$$ViewBinder$3(this, target));
    view = finder.findRequiredView(source, 2131362392, "field 'mRightITv' and method 'onRightClick'");
    target.mRightITv = finder.castView(view, 2131362392, "field 'mRightITv'");
    view.setOnClickListener(new MapSearchActivity$$ViewBinder$4(this, target));
    view = finder.findRequiredView(source, 2131362397, "field 'mRightTv' and method 'subscribe'");
    target.mRightTv = finder.castView(view, 2131362397, "field 'mRightTv'");
    view.setOnClickListener(new MapSearchActivity$$ViewBinder$5(this, target));
    view = finder.findRequiredView(source, 2131362395, "field 'mMoreTv' and method 'showAllSearchView'");
    target.mMoreTv = finder.castView(view, 2131362395, "field 'mMoreTv'");
    view.setOnClickListener(new MapSearchActivity$$ViewBinder$6(this, target));
    // Views that have no click method are looked up and cast in a single expression, and the local
    // view variable is left unchanged.
    target.mMapView = finder.castView((View) finder.findRequiredView(source, 2131361917, "field 'mMapView'"), 2131361917, "field 'mMapView'");
    view = finder.findRequiredView(source, 2131361920, "field 'mInfoLayout' and method 'gotoDetail'");
    target.mInfoLayout = finder.castView(view, 2131361920, "field 'mInfoLayout'");
    view.setOnClickListener(new MapSearchActivity$$ViewBinder$7(this, target));
    target.mCover = finder.castView((View) finder.findRequiredView(source, 2131361921, "field 'mCover'"), 2131361921, "field 'mCover'");
    target.mTypeTv = finder.castView((View) finder.findRequiredView(source, 2131361922, "field 'mTypeTv'"), 2131361922, "field 'mTypeTv'");
    target.mNameTv = finder.castView((View) finder.findRequiredView(source, 2131361836, "field 'mNameTv'"), 2131361836, "field 'mNameTv'");
    target.mGenderTv = finder.castView((View) finder.findRequiredView(source, 2131361923, "field 'mGenderTv'"), 2131361923, "field 'mGenderTv'");
    target.mDateTv = finder.castView((View) finder.findRequiredView(source, 2131361924, "field 'mDateTv'"), 2131361924, "field 'mDateTv'");
    target.mAddressTv = finder.castView((View) finder.findRequiredView(source, 2131361925, "field 'mAddressTv'"), 2131361925, "field 'mAddressTv'");
    target.mTagsHLV = finder.castView((View) finder.findRequiredView(source, 2131361926, "field 'mTagsHLV'"), 2131361926, "field 'mTagsHLV'");
    target.mMapFilterView = finder.castView((View) finder.findRequiredView(source, 2131361927, "field 'mMapFilterView'"), 2131361927, "field 'mMapFilterView'");
    target.mLongClickHint = finder.castView((View) finder.findRequiredView(source, 2131361918, "field 'mLongClickHint'"), 2131361918, "field 'mLongClickHint'");
    // The relocate button gets a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, 2131361919, "method 'onRelocate'");
    view.setOnClickListener(new MapSearchActivity$$ViewBinder$8(this, target));
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views. The view tree and the
    // listeners attached in bind are not changed.
    target.mLeftITv = null;
    target.mLeftTv = null;
    target.mCenterTv = null;
    target.mRightITv = null;
    target.mRightTv = null;
    target.mMoreTv = null;
    target.mMapView = null;
    target.mInfoLayout = null;
    target.mCover = null;
    target.mTypeTv = null;
    target.mNameTv = null;
    target.mGenderTv = null;
    target.mDateTv = null;
    target.mAddressTv = null;
    target.mTagsHLV = null;
    target.mMapFilterView = null;
    target.mLongClickHint = null;
  }
}
