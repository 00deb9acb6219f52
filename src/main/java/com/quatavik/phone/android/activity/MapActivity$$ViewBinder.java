/*
 * Binds the activity's horizontal POI list field to its view on bind, through findRequiredView so
 * a missing view fails at bind time. unbind clears the field so the activity keeps no view
 * reference.
 */
package com.quatavik.phone.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quatavik.phone.android.widget.HorizontalListView;

public class MapActivity$$ViewBinder<T extends MapActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    target.mPoiSearchHlv = (HorizontalListView) finder.castView((View) finder.findRequiredView(source, 2131361916, "field 'mPoiSearchHlv'"), 2131361916, "field 'mPoiSearchHlv'");
  }

  @Override public void unbind(T target) {
    target.mPoiSearchHlv = null;
  }
}
