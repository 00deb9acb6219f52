/*
 * Debounced click listener that the binder puts on the left icon view. Each accepted click calls
 * onLeftITvClick, which finishes the activity.
 */
package com.quatavik.phone.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MapSearchActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  MapSearchActivity$$ViewBinder$1(MapSearchActivity$$ViewBinder binder, MapSearchActivity activity) {
    this.activity = activity;
  }

  private MapSearchActivity activity;

  @Override
  public void doClick(View view) {
    activity.onLeftITvClick();
  }
}
