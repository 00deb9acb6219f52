/*
 * Binds CouponActivity's five annotated views (history hint, the coupon, total and used amount
 * texts, and the big icon) by id. A missing view stops binding with an error that names the field,
 * and unbind sets all five back to null.
 */
package com.quatavik.phone.android.activity.usercenter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quatavik.phone.android.R;

public class CouponActivity$$ViewBinder<T extends CouponActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, T target, Object source) {
    View view;
    // Each quoted description is used only in the error message for a missing or mistyped view, so
    // it matches the field it fills.
    view = finder.findRequiredView(source, R.id.history_hint, "field 'mHistoryHint'");
    target.mHistoryHint = finder.castView(view, R.id.history_hint, "field 'mHistoryHint'");
    view = finder.findRequiredView(source, R.id.coupon_tv, "field 'couponTv'");
    target.couponTv = finder.castView(view, R.id.coupon_tv, "field 'couponTv'");
    view = finder.findRequiredView(source, R.id.history_tv, "field 'historyTv'");
    target.historyTv = finder.castView(view, R.id.history_tv, "field 'historyTv'");
    view = finder.findRequiredView(source, R.id.used_tv, "field 'usedTv'");
    target.usedTv = finder.castView(view, R.id.used_tv, "field 'usedTv'");
    view = finder.findRequiredView(source, R.id.big_icon, "field 'couponIcon'");
    target.couponIcon = finder.castView(view, R.id.big_icon, "field 'couponIcon'");
  }

  @Override
  public void unbind(T target) {
    target.mHistoryHint = null;
    target.couponTv = null;
    target.historyTv = null;
    target.usedTv = null;
    target.couponIcon = null;
  }
}
