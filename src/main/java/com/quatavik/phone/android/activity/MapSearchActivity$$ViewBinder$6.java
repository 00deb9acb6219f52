/*
 * Debounced click listener that the binder puts on the summary text view. Each accepted click
 * calls showAllSearchView, which hides the keyboard and expands the filter.
 */
package com.quatavik.phone.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MapSearchActivity$$ViewBinder$6 extends DebouncingOnClickListener {
  MapSearchActivity$$ViewBinder$6(MapSearchActivity$$ViewBinder binder, MapSearchActivity activity) {
    this.activity = activity;
  }

  private MapSearchActivity activity;

  @Override
  public void doClick(View view) {
    activity.showAllSearchView();
  }
}
