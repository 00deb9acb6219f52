/*
 * Wires BindPhoneActivity's views and clicks. bind looks up the root layout, the phone and code
 * fields and the resend label by id, and casts each one into its field. It then attaches click
 * listeners that call onResend and onBind, and unbind clears the four view fields again.
 */
package com.quatavik.phone.android.activity.switchuser;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quatavik.phone.android.R;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * If an id is missing from source, findRequiredView fails with an error naming the quoted field
   * or method. If the view has the wrong type, castView fails the same way, so a layout change
   * that drops or retypes one of these ids shows up here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bind_root, "field 'mRootLayout'");
    target.mRootLayout = finder.castView(view, R.id.bind_root, "field 'mRootLayout'");
    view = finder.findRequiredView(source, R.id.phone_number, "field 'mPhoneEdit'");
    target.mPhoneEdit = finder.castView(view, R.id.phone_number, "field 'mPhoneEdit'");
    view = finder.findRequiredView(source, R.id.verify_code, "field 'mCodeEdit'");
    target.mCodeEdit = finder.castView(view, R.id.verify_code, "field 'mCodeEdit'");
    // One lookup both fills mResendCodeTv and receives the onResend listener.
    view = finder.findRequiredView(source, R.id.resend_code, "field 'mResendCodeTv' and method 'onResend'");
    target.mResendCodeTv = finder.castView(view, R.id.resend_code, "field 'mResendCodeTv'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onResend();
        }
      });
    // The next button is bound only for its click, so no field keeps it.
    view = finder.findRequiredView(source, R.id.next, "method 'onBind'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBind();
        }
      });
  }

  /**
   * Only the view fields are cleared; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mRootLayout = null;
    target.mPhoneEdit = null;
    target.mCodeEdit = null;
    target.mResendCodeTv = null;
  }
}
