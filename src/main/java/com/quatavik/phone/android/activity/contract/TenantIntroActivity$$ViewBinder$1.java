/*
 * Click listener that the TenantIntroActivity view binder attaches to the more-info view; the
 * ButterKnife base class filters rapid repeat clicks, then doClick forwards to goToMore.
 */
package com.quatavik.phone.android.activity.contract;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class TenantIntroActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  private TenantIntroActivity activity;

  TenantIntroActivity$$ViewBinder$1(TenantIntroActivity$$ViewBinder binder, TenantIntroActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.goToMore();
  }
}
