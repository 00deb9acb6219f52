/*
 * Binds the activity's list view field to the view found by its numeric id when the activity is
 * bound, and clears that field again on unbind.
 */
package com.quatavik.phone.android.activity.subscribe;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class SubscribeManageActivity$$ViewBinder<T extends SubscribeManageActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131361987, "field 'mlv'");
    target.mlv = finder.castView(view, 2131361987, "field 'mlv'");
  }

  @Override public void unbind(T target) {
    target.mlv = null;
  }
}
