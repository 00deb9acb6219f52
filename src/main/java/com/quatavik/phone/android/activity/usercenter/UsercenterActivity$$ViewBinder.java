/*
 * Connects the account centre screen's views to its fields: bind looks up the amount button and
 * wallet list by id, failing if either is absent, and casts each to its field type, while unbind
 * sets both back to null.
 */
package com.quatavik.phone.android.activity.usercenter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class UsercenterActivity$$ViewBinder<T extends UsercenterActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296407, "field 'mAmountFB'");
    target.mAmountFB = finder.castView(view, 2131296407, "field 'mAmountFB'");
    view = finder.findRequiredView(source, 2131296408, "field 'mWalletLv'");
    target.mWalletLv = finder.castView(view, 2131296408, "field 'mWalletLv'");
  }

  @Override public void unbind(T target) {
    target.mAmountFB = null;
    target.mWalletLv = null;
  }
}
