/*
 * Connects a balance screen's views to its fields: bind looks up two views by id, failing if
 * either is absent, and casts the hint view to its field type, while unbind sets both fields back
 * to null.
 */
package com.quatavik.phone.android.activity.usercenter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class BalanceActivity$$ViewBinder<T extends BalanceActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296308, "field 'mDivider'");
    target.mDivider = view;
    view = finder.findRequiredView(source, 2131296307, "field 'mHistoryHint'");
    target.mHistoryHint = finder.castView(view, 2131296307, "field 'mHistoryHint'");
  }

  @Override public void unbind(T target) {
    target.mDivider = null;
    target.mHistoryHint = null;
  }
}
