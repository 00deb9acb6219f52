/*
 * Wires ResetPasswordActivity's views and clicks. bind looks up the root layout, the phone, code
 * and password fields and the resend label by id, and casts each one into its field. It then
 * attaches click listeners that call onResend, onConfirm and wechat, and unbind clears the five
 * view fields again.
 */
package com.quatavik.phone.android.activity.switchuser;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quatavik.phone.android.R;

public class ResetPasswordActivity$$ViewBinder<T extends ResetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a view of the wrong type makes findRequiredView or castView fail with a
   * message naming the quoted field or method, so layout ids must match these exactly.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.root, "field 'mRootLayout'");
    target.mRootLayout = finder.castView(view, R.id.root, "field 'mRootLayout'");
    view = finder.findRequiredView(source, R.id.phone_number, "field 'mPhoneEdit'");
    target.mPhoneEdit = finder.castView(view, R.id.phone_number, "field 'mPhoneEdit'");
    view = finder.findRequiredView(source, R.id.verify_code, "field 'mVerifyCodeEdit'");
    target.mVerifyCodeEdit = finder.castView(view, R.id.verify_code, "field 'mVerifyCodeEdit'");
    // One lookup both fills mResendCodeTv and receives the onResend listener.
    view = finder.findRequiredView(source, R.id.resend_code, "field 'mResendCodeTv' and method 'onResend'");
    target.mResendCodeTv = finder.castView(view, R.id.resend_code, "field 'mResendCodeTv'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap does not send two requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onResend();
        }
      });
    view = finder.findRequiredView(source, R.id.password, "field 'mPasswordEdit'");
    target.mPasswordEdit = finder.castView(view, R.id.password, "field 'mPasswordEdit'");
    // The confirm and wechat views are bound only for their clicks and are kept in no field.
    view = finder.findRequiredView(source, R.id.confirm, "method 'onConfirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onConfirm();
        }
      });
    view = finder.findRequiredView(source, R.id.wechat, "method 'wechat'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.wechat();
        }
      });
  }

  /**
   * Clears only the five view fields; the listeners attached in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.mRootLayout = null;
    target.mPhoneEdit = null;
    target.mVerifyCodeEdit = null;
    target.mResendCodeTv = null;
    target.mPasswordEdit = null;
  }
}
