/*
 * Forwards a debounced click on the submit view to the fragment's submit(). Only the fragment is
 * kept; the binder argument is ignored.
 */
package com.quatavik.phone.android.fragment.verify;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class VerifyExpressFragment$$ViewBinder$1 extends DebouncingOnClickListener {
  private VerifyExpressFragment fragment;

  VerifyExpressFragment$$ViewBinder$1(VerifyExpressFragment$$ViewBinder binder, VerifyExpressFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    this.fragment.submit();
  }
}
