/*
 * Binds HelpActivity's ListView with id lv into mLv and nulls it on unbind; findRequiredView fails
 * if the layout has no such view.
 */
package com.quatavik.phone.android.ui.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quatavik.phone.android.R;

public class HelpActivity$$ViewBinder<T extends HelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
    target.mLv = finder.castView(view, R.id.lv, "field 'mLv'");
  }

  @Override public void unbind(T target) {
    target.mLv = null;
  }
}
