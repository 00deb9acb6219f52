/*
 * Binds AboutActivity's two TextView fields. bind finds each required view by its integer id in
 * the source and casts it into the target field. unbind sets both fields back to null so the
 * activity stops holding the views.
 */
package com.quatavik.phone.android.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class AboutActivity$$ViewBinder<T extends com.quatavik.phone.android.activity.AboutActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131361829, "field 'mCopyRight'");
    target.mCopyRight = finder.castView(view, 2131361829, "field 'mCopyRight'");
    view = finder.findRequiredView(source, 2131361826, "field 'mVersionTv'");
    target.mVersionTv = finder.castView(view, 2131361826, "field 'mVersionTv'");
  }

  @Override public void unbind(T target) {
    target.mCopyRight = null;
    target.mVersionTv = null;
  }
}
