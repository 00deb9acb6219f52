/*
 * Connects a RegisterFragment to its inflated views. bind looks up each required view by id in
 * source, stores five views on the target, and attaches debounced click listeners for onResend,
 * onRegister and wechat. A missing view makes findRequiredView fail with the quoted description.
 * unbind clears the fields but leaves the listeners on their views.
 */
package com.quatavik.phone.android.fragment.switchuser;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class RegisterFragment$$ViewBinder<T extends RegisterFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131361865, "field 'mPhoneEdit'");
    target.mPhoneEdit = finder.castView(view, 2131361865, "field 'mPhoneEdit'");
    view = finder.findRequiredView(source, 2131361866, "field 'mCodeEdit'");
    target.mCodeEdit = finder.castView(view, 2131361866, "field 'mCodeEdit'");
    // The resend view is both stored as mResendCodeTv and given the onResend listener, so a single
    // lookup serves both.
    view = finder.findRequiredView(source, 2131361867, "field 'mResendCodeTv' and method 'onResend'");
    target.mResendCodeTv = finder.castView(view, 2131361867, "field 'mResendCodeTv'");
    view.setOnClickListener(new RegisterFragment$$ViewBinder$1(this, target));
    view = finder.findRequiredView(source, 2131361960, "field 'mPasswordEdit'");
    target.mPasswordEdit = finder.castView(view, 2131361960, "field 'mPasswordEdit'");
    view = finder.findRequiredView(source, 2131362168, "field 'mUserAggrementTv'");
    target.mUserAggrementTv = finder.castView(view, 2131362168, "field 'mUserAggrementTv'");
    view = finder.findRequiredView(source, 2131362167, "method 'onRegister'");
    view.setOnClickListener(new RegisterFragment$$ViewBinder$2(this, target));
    view = finder.findRequiredView(source, 2131361961, "method 'wechat'");
    view.setOnClickListener(new RegisterFragment$$ViewBinder$3(this, target));
  }

  /**
   * Only the five fields are cleared; the click listeners remain attached to their views.
   */
  @Override public void unbind(T target) {
    target.mPhoneEdit = null;
    target.mCodeEdit = null;
    target.mResendCodeTv = null;
    target.mPasswordEdit = null;
    target.mUserAggrementTv = null;
  }
}
