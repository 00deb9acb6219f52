/*
 * bind looks up the required view for mOtherTBS in source, casts it and stores it on the target;
 * unbind clears that field again.
 */
package com.quatavik.phone.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class ReportActivity$$ViewBinder<T extends com.quatavik.phone.android.activity.ReportActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131361958, "field 'mOtherTBS'");
    target.mOtherTBS = finder.castView(view, 2131361958, "field 'mOtherTBS'");
  }

  @Override public void unbind(T target) {
    target.mOtherTBS = null;
  }
}
