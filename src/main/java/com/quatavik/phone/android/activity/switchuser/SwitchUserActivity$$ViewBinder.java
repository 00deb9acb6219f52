/*
 * Binds SwitchUserActivity's sliding tab and view pager fields from their layout ids, failing with
 * the quoted field name when a view is missing. unbind clears both fields so the activity no
 * longer holds the views.
 */
package com.quatavik.phone.android.activity.switchuser;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quatavik.phone.android.R;

public class SwitchUserActivity$$ViewBinder<T extends SwitchUserActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sliding_tab, "field 'mSlidingTab'");
    target.mSlidingTab = finder.castView(view, R.id.sliding_tab, "field 'mSlidingTab'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.mSlidingTab = null;
    target.mViewPager = null;
  }
}
