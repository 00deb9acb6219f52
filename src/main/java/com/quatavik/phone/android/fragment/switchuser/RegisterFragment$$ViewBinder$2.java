/*
 * Forwards a debounced click to RegisterFragment.onRegister(), holding the fragment that
 * RegisterFragment$$ViewBinder passed in when it bound the view, so registration runs once per
 * debounced tap.
 */
package com.quatavik.phone.android.fragment.switchuser;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class RegisterFragment$$ViewBinder$2 extends DebouncingOnClickListener {
  private RegisterFragment fragment;

  RegisterFragment$$ViewBinder$2(RegisterFragment$$ViewBinder binder, RegisterFragment fragment) {
    super();
    this.fragment = fragment;
  }

  public final void doClick(View view) {
    fragment.onRegister();
  }
}
