/*
 * Forwards a debounced click to RegisterFragment.wechat(), holding the fragment that
 * RegisterFragment$$ViewBinder passed in when it bound the view.
 */
package com.quatavik.phone.android.fragment.switchuser;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class RegisterFragment$$ViewBinder$3 extends DebouncingOnClickListener {
  private RegisterFragment fragment;

  RegisterFragment$$ViewBinder$3(RegisterFragment$$ViewBinder binder, RegisterFragment fragment) {
    super();
    this.fragment = fragment;
  }

  public final void doClick(View view) {
    fragment.wechat();
  }
}
