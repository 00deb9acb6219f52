/*
 * Looks up the required view for the id, casts it to mTitleTv's type and stores it in the target
 * on bind. unbind clears the field so the target no longer holds that view.
 */
package com.quatavik.phone.android.activity.message;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class MessageDetailActivity$$ViewBinder<T extends com.quatavik.phone.android.activity.message.MessageDetailActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131362403, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, 2131362403, "field 'mTitleTv'");
  }

  @Override public void unbind(T target) {
    target.mTitleTv = null;
  }
}
