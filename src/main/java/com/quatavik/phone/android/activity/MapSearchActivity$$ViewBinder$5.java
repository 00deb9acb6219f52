/*
 * Debounced click listener that the binder puts on the right text view. Each accepted click calls
 * subscribe, which saves the current filter and position as a subscription.
 */
package com.quatavik.phone.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MapSearchActivity$$ViewBinder$5 extends DebouncingOnClickListener {
  MapSearchActivity$$ViewBinder$5(MapSearchActivity$$ViewBinder binder, MapSearchActivity activity) {
    this.activity = activity;
  }

  private MapSearchActivity activity;

  @Override
  public void doClick(View view) {
    activity.subscribe();
  }
}
