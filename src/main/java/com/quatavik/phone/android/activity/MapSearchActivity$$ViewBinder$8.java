/*
 * Debounced click listener that the binder puts on the relocate button, which has no field. Each
 * accepted click calls onRelocate, which restarts location.
 */
package com.quatavik.phone.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MapSearchActivity$$ViewBinder$8 extends DebouncingOnClickListener {
  MapSearchActivity$$ViewBinder$8(MapSearchActivity$$ViewBinder binder, MapSearchActivity activity) {
    this.activity = activity;
  }

  private MapSearchActivity activity;

  @Override
  public void doClick(View view) {
    activity.onRelocate();
  }
}
