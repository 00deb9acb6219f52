/*
 * Forwards a debounced click on the promise view to the fragment's onPromiseClick(), which flips
 * the promise check. The binder argument is not kept.
 */
package com.quatavik.phone.android.fragment.verify;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class VerifyExpressFragment$$ViewBinder$2 extends DebouncingOnClickListener {
  private VerifyExpressFragment fragment;

  VerifyExpressFragment$$ViewBinder$2(VerifyExpressFragment$$ViewBinder binder, VerifyExpressFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    this.fragment.onPromiseClick();
  }
}
