/*
 * Connects a PrePayFragment to its inflated views. bind looks up two required views by numeric id,
 * stores the first in mThirdPaymentTv, and sends clicks on the second to pay through a debouncing
 * listener. unbind clears the stored field, but the listener stays on its view.
 */
package com.quatavik.phone.android.fragment.pay;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class PrePayFragment$$ViewBinder<T extends com.quatavik.phone.android.fragment.pay.PrePayFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131362184, "field 'mThirdPaymentTv'");
    target.mThirdPaymentTv = finder.castView(view, 2131362184, "field 'mThirdPaymentTv'");
    view = finder.findRequiredView(source, 2131362185, "method 'pay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.pay();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mThirdPaymentTv = null;
  }
}
