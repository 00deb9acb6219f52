/*
 * Finds the required list view and title view in source, casts them into MessageCenterFragment's
 * mLv and mTitleTv, and clears both on unbind; each quoted text names its field if the view is
 * missing.
 */
package com.quatavik.phone.android.ui.view.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quatavik.phone.android.R;

public class MessageCenterFragment$$ViewBinder<T extends MessageCenterFragment> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131362145, "field 'mLv'");
    target.mLv = finder.castView(view, 2131362145, "field 'mLv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
  }

  @Override
  public void unbind(T target) {
    target.mLv = null;
    target.mTitleTv = null;
  }
}
