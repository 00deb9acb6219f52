/*
 * Binds WalletActivity's annotated views and click handlers, in the ButterKnife style, using a
 * Finder on the given source. bind looks up each view by id with findRequiredView and casts it
 * into the matching field; the string argument names the field or method in the error raised when
 * the id is absent. It then wires the coupon and balance grids to go2Coupon and go2Balance through
 * DebouncingOnClickListener, which ignores clicks that arrive right after another one. unbind
 * nulls the eight view fields but leaves the click listeners on the views.
 */
package com.quatavik.phone.android.activity.usercenter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.quatavik.phone.android.R;

public class WalletActivity$$ViewBinder<T extends WalletActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.amoutTv, "field 'amoutTv'");
    target.amoutTv = finder.castView(view, R.id.amoutTv, "field 'amoutTv'");
    view = finder.findRequiredView(source, R.id.couponTv, "field 'couponTv'");
    target.couponTv = finder.castView(view, R.id.couponTv, "field 'couponTv'");
    view = finder.findRequiredView(source, R.id.balanceTv, "field 'balanceTv'");
    target.balanceTv = finder.castView(view, R.id.balanceTv, "field 'balanceTv'");
    view = finder.findRequiredView(source, R.id.amoutIcom, "field 'amoutIcom'");
    target.amoutIcom = finder.castView(view, R.id.amoutIcom, "field 'amoutIcom'");
    view = finder.findRequiredView(source, R.id.couponIcon, "field 'couponIcon'");
    target.couponIcon = finder.castView(view, R.id.couponIcon, "field 'couponIcon'");
    view = finder.findRequiredView(source, R.id.balanceIcon, "field 'balanceIcon'");
    target.balanceIcon = finder.castView(view, R.id.balanceIcon, "field 'balanceIcon'");
    view = finder.findRequiredView(source, R.id.couponHintTv, "field 'couponHintTv'");
    target.couponHintTv = finder.castView(view, R.id.couponHintTv, "field 'couponHintTv'");
    view = finder.findRequiredView(source, R.id.balanceHintTv, "field 'balanceHintTv'");
    target.balanceHintTv = finder.castView(view, R.id.balanceHintTv, "field 'balanceHintTv'");
    // The two grids are not stored in fields; only their click listeners are set, and those call
    // the target's methods.
    view = finder.findRequiredView(source, R.id.couponGrid, "method 'go2Coupon'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.go2Coupon();
        }
      });
    view = finder.findRequiredView(source, R.id.balanceGrid, "method 'go2Balance'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.go2Balance();
        }
      });
  }

  /**
   * Clears only the view fields set in bind, so the target holds no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.amoutTv = null;
    target.couponTv = null;
    target.balanceTv = null;
    target.amoutIcom = null;
    target.couponIcon = null;
    target.balanceIcon = null;
    target.couponHintTv = null;
    target.balanceHintTv = null;
  }
}
