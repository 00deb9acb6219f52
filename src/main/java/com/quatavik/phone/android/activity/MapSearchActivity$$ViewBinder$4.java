/*
 * Debounced click listener that the binder puts on the right icon view. Each accepted click calls
 * onRightClick, which collapses the filter panel and searches.
 */
package com.quatavik.phone.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MapSearchActivity$$ViewBinder$4 extends DebouncingOnClickListener {
  MapSearchActivity$$ViewBinder$4(MapSearchActivity$$ViewBinder binder, MapSearchActivity activity) {
    this.activity = activity;
  }

  private MapSearchActivity activity;

  @Override
  public void doClick(View view) {
    activity.onRightClick();
  }
}
