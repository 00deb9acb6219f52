/*
 * Click listener that the ChangeBindActivity view binder attaches to the submit view; the
 * ButterKnife base class filters rapid repeat clicks, then doClick forwards to onSubmit.
 */
package com.quatavik.phone.android.activity.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ChangeBindActivity$$ViewBinder$2 extends DebouncingOnClickListener {
  private ChangeBindActivity activity;

  /**
   * The binder argument is not stored; only the activity is needed to dispatch the click.
   */
  ChangeBindActivity$$ViewBinder$2(ChangeBindActivity$$ViewBinder binder, ChangeBindActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onSubmit();
  }
}
