/*
 * Finds the required list view in source, casts it into HomeFragment's mLv, and clears mLv on
 * unbind; the quoted text names the field if the view is missing.
 */
package com.quatavik.phone.android.ui.view.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131362082, "field 'mLv'");
    target.mLv = finder.castView(view, 2131362082, "field 'mLv'");
  }

  @Override
  public void unbind(T target) {
    target.mLv = null;
  }
}
