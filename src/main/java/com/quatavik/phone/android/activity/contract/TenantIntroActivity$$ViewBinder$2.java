/*
 * Click listener that the TenantIntroActivity view binder attaches to the sign view; the
 * ButterKnife base class filters rapid repeat clicks, then doClick forwards to goToSign.
 */
package com.quatavik.phone.android.activity.contract;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class TenantIntroActivity$$ViewBinder$2 extends DebouncingOnClickListener {
  private TenantIntroActivity activity;

  TenantIntroActivity$$ViewBinder$2(TenantIntroActivity$$ViewBinder binder, TenantIntroActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.goToSign();
  }
}
