/*
 * Butter Knife binding for InterestListActivity: bind looks up the required list view by resource
 * id and stores it in mLv, failing if it is missing; unbind clears the field.
 */
package com.quatavik.phone.android.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class InterestListActivity$$ViewBinder<T extends com.quatavik.phone.android.activity.InterestListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131361899, "field 'mLv'");
    target.mLv = finder.castView(view, 2131361899, "field 'mLv'");
  }

  @Override public void unbind(T target) {
    target.mLv = null;
  }
}
