/*
 * Debounced click listener that the binder puts on the info panel. Each accepted click calls
 * gotoDetail, which opens the selected marker's house in the detail screen.
 */
package com.quatavik.phone.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MapSearchActivity$$ViewBinder$7 extends DebouncingOnClickListener {
  MapSearchActivity$$ViewBinder$7(MapSearchActivity$$ViewBinder binder, MapSearchActivity activity) {
    this.activity = activity;
  }

  private MapSearchActivity activity;

  @Override
  public void doClick(View view) {
    activity.gotoDetail();
  }
}
