/*
 * Connects a PayingFragment to its inflated views. bind looks up three required views inside
 * source by numeric id, stores the first in mBigAmountHintTv, and sends clicks on the other two to
 * cancle and submit through debouncing listeners. unbind clears the stored field.
 */
package com.quatavik.phone.android.fragment.pay;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class PayingFragment$$ViewBinder<T extends com.quatavik.phone.android.fragment.pay.PayingFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131362160, "field 'mBigAmountHintTv'");
    target.mBigAmountHintTv = finder.castView(view, 2131362160, "field 'mBigAmountHintTv'");
    view = finder.findRequiredView(source, 2131362153, "method 'cancle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.cancle();
        }
      });
    view = finder.findRequiredView(source, 2131362154, "method 'submit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.submit();
        }
      });
  }

  /**
   * Only the field is cleared here; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.mBigAmountHintTv = null;
  }
}
