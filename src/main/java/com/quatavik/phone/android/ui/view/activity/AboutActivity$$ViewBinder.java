package com.quatavik.phone.android.ui.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quatavik.phone.android.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.copyright_v, "field 'mCopyRight'");
    target.mCopyRight = finder.castView(view, R.id.copyright_v, "field 'mCopyRight'");
    view = finder.findRequiredView(source, R.id.version_tv, "field 'mVersionTv'");
    target.mVersionTv = finder.castView(view, R.id.version_tv, "field 'mVersionTv'");
  }

  /**
   * Nulling the fields drops the activity's references to these views after unbind.
   */
  @Override public void unbind(T target) {
    target.mCopyRight = null;
    target.mVersionTv = null;
  }
}
