/*
 * Debounced click listener that the binder puts on the center text view. Each accepted click calls
 * onCenterClick, which opens a screen that returns a search position.
 */
package com.quatavik.phone.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MapSearchActivity$$ViewBinder$3 extends DebouncingOnClickListener {
  MapSearchActivity$$ViewBinder$3(MapSearchActivity$$ViewBinder binder, MapSearchActivity activity) {
    this.activity = activity;
  }

  private MapSearchActivity activity;

  @Override
  public void doClick(View view) {
    activity.onCenterClick();
  }
}
