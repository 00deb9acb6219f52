/*
 * Debounced click listener that the binder puts on the left text view. Each accepted click calls
 * onLeftTvClick, which collapses an open filter panel.
 */
package com.quatavik.phone.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MapSearchActivity$$ViewBinder$2 extends DebouncingOnClickListener {
  MapSearchActivity$$ViewBinder$2(MapSearchActivity$$ViewBinder binder, MapSearchActivity activity) {
    this.activity = activity;
  }

  private MapSearchActivity activity;

  @Override
  public void doClick(View view) {
    activity.onLeftTvClick();
  }
}
