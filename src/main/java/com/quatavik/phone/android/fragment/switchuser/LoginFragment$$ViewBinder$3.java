/*
 * Forwards a debounced click to LoginFragment.wechat(), holding the fragment that
 * LoginFragment$$ViewBinder passed in when it bound the view.
 */
package com.quatavik.phone.android.fragment.switchuser;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class LoginFragment$$ViewBinder$3 extends DebouncingOnClickListener {
  private LoginFragment fragment;

  LoginFragment$$ViewBinder$3(LoginFragment$$ViewBinder binder, LoginFragment fragment) {
    super();
    this.fragment = fragment;
  }

  public final void doClick(View view) {
    fragment.wechat();
  }
}
