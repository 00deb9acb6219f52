/*
 * Binds HomeActivity's views and click handlers. bind looks up each required view by id in source,
 * casts it into the matching field of target, and gives the four header text views and the avatar
 * a debouncing click listener that calls the activity's handler. unbind nulls the same seven
 * fields, so the fields stay usable only between a bind and the next unbind.
 */
package com.quatavik.phone.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import butterknife.internal.DebouncingOnClickListener;

import com.quatavik.phone.android.R;

// This class is generated code from ButterKnife. Do not modify!
public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ViewBinder<T> {
  /**
   * ButterKnife's findRequiredView throws when an id is absent from source, so all seven ids must
   * exist in the inflated layout before bind runs.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_home_ptr, "field 'mPtr'");
    target.mPtr = finder.castView(view, R.id.activity_home_ptr, "field 'mPtr'");
    view = finder.findRequiredView(source, R.id.activity_home_lv, "field 'mLv'");
    target.mLv = finder.castView(view, R.id.activity_home_lv, "field 'mLv'");
    // The description names both the field and the method, so a failure message covers both uses
    // of this view.
    view = finder.findRequiredView(source, R.id.activity_home_user_tel_tv, "field 'mTelTv' and method 'onTelClick'");
    target.mTelTv = finder.castView(view, R.id.activity_home_user_tel_tv, "field 'mTelTv'");
    // The debouncing listener lets one click through and ignores rapid repeats, then calls
    // doClick, which forwards the clicked view to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTelClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_home_user_state_tv, "field 'mStateTv' and method 'onStateClick'");
    target.mStateTv = finder.castView(view, R.id.activity_home_user_state_tv, "field 'mStateTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onStateClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_home_user_amount_tv, "field 'mAmountTv' and method 'onAmountClick'");
    target.mAmountTv = finder.castView(view, R.id.activity_home_user_amount_tv, "field 'mAmountTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAmountClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_home_user_menu_tv, "field 'mMenuTv' and method 'onMenuClick'");
    target.mMenuTv = finder.castView(view, R.id.activity_home_user_menu_tv, "field 'mMenuTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMenuClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_home_user_avatar_iv, "field 'mAvatar' and method 'onAvatarClick'");
    target.mAvatar = finder.castView(view, R.id.activity_home_user_avatar_iv, "field 'mAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // onAvatarClick takes no argument, so the clicked view p0 is not passed on.
        target.onAvatarClick();
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.mPtr = null;
    target.mLv = null;
    target.mTelTv = null;
    target.mStateTv = null;
    target.mAmountTv = null;
    target.mMenuTv = null;
    target.mAvatar = null;
  }
}
