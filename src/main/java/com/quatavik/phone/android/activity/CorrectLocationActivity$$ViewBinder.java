/*
 * Assigns CorrectLocationActivity's three view fields from the inflated layout and clears them on
 * unbind. Each lookup is required, so Butter Knife reports an error when a view is absent instead
 * of leaving the field null.
 */
package com.quatavik.phone.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class CorrectLocationActivity$$ViewBinder<T extends CorrectLocationActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131361874, "field 'mMapView'");
    target.mMapView = finder.castView(view, 2131361874, "field 'mMapView'");
    view = finder.findRequiredView(source, 2131361876, "field 'mLocationTv'");
    target.mLocationTv = finder.castView(view, 2131361876, "field 'mLocationTv'");
    view = finder.findRequiredView(source, 2131361877, "field 'mListView'");
    target.mListView = finder.castView(view, 2131361877, "field 'mListView'");
  }

  /**
   * Nulling the fields drops the activity's references to the views once they are unbound.
   */
  @Override public void unbind(T target) {
    target.mMapView = null;
    target.mLocationTv = null;
    target.mListView = null;
  }
}
