/*
 * Attaches TenantIntroActivity's two click handlers when ButterKnife binds the activity.
 * findRequiredView makes binding fail if either view is missing from the layout.
 */
package com.quatavik.phone.android.activity.contract;

import android.view.View;

import butterknife.ButterKnife;

public class TenantIntroActivity$$ViewBinder<T extends TenantIntroActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T activity, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131361996, "method 'goToMore'");
    view.setOnClickListener(new TenantIntroActivity$$ViewBinder$1(this, activity));
    view = finder.findRequiredView(source, 2131361997, "method 'goToSign'");
    view.setOnClickListener(new TenantIntroActivity$$ViewBinder$2(this, activity));
  }

  /**
   * Nothing to clear, because bind stores no view fields, only listeners.
   */
  @Override
  public void unbind(T activity) {
  }
}
