/*
 * Forwards a debounced click to LoginFragment.login(), holding the fragment that
 * LoginFragment$$ViewBinder passed in when it bound the view.
 */
package com.quatavik.phone.android.fragment.switchuser;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class LoginFragment$$ViewBinder$1 extends DebouncingOnClickListener {
  private LoginFragment fragment;

  LoginFragment$$ViewBinder$1(LoginFragment$$ViewBinder binder, LoginFragment fragment) {
    super();
    this.fragment = fragment;
  }

  public final void doClick(View view) {
    fragment.login();
  }
}
