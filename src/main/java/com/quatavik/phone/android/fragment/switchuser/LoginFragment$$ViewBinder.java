/*
 * Connects a LoginFragment to its inflated views. bind looks up each required view by id in
 * source, stores the two text fields on the target, and attaches one debounced click listener for
 * each action (login, forgetPwd, wechat). unbind clears only those two fields, so the listeners
 * stay on the views.
 */
package com.quatavik.phone.android.fragment.switchuser;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // missing any of these views stops binding.
    view = finder.findRequiredView(source, 2131361865, "field 'mPhoneEdit'");
    target.mPhoneEdit = finder.castView(view, 2131361865, "field 'mPhoneEdit'");
    view = finder.findRequiredView(source, 2131361960, "field 'mPwdEdit'");
    target.mPwdEdit = finder.castView(view, 2131361960, "field 'mPwdEdit'");
    view = finder.findRequiredView(source, 2131362131, "method 'login'");
    view.setOnClickListener(new LoginFragment$$ViewBinder$1(this, target));
    view = finder.findRequiredView(source, 2131362132, "method 'forgetPwd'");
    view.setOnClickListener(new LoginFragment$$ViewBinder$2(this, target));
    view = finder.findRequiredView(source, 2131361961, "method 'wechat'");
    view.setOnClickListener(new LoginFragment$$ViewBinder$3(this, target));
  }

  @Override public void unbind(T target) {
    target.mPhoneEdit = null;
    target.mPwdEdit = null;
  }
}
