/*
 * Wires the switch-host screen. It looks up three required views by id and stores them in the
 * activity's fields, then attaches debouncing click listeners to four more views that call submit,
 * reset, initNewDeviceId and multi_tag. findRequiredView throws when a view is absent, so the
 * layout must contain all seven ids.
 */
package com.quatavik.phone.android.activity.superuser;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class SwitchHostActivity$$ViewBinder<T extends SwitchHostActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131361988, "field 'mCurrentHostTv'");
    target.mCurrentHostTv = finder.castView(view, 2131361988, "field 'mCurrentHostTv'");
    view = finder.findRequiredView(source, 2131361989, "field 'mCurrentImeiTv'");
    target.mCurrentImeiTv = finder.castView(view, 2131361989, "field 'mCurrentImeiTv'");
    view = finder.findRequiredView(source, 2131361993, "field 'mHostEt'");
    target.mHostEt = finder.castView(view, 2131361993, "field 'mHostEt'");
    view = finder.findRequiredView(source, 2131361872, "method 'submit'");
    // DebouncingOnClickListener drops clicks that arrive right after another one, so a quick
    // double tap does not run submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.submit();
      }
    });
    view = finder.findRequiredView(source, 2131361990, "method 'reset'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.reset();
      }
    });
    view = finder.findRequiredView(source, 2131361991, "method 'initNewDeviceId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.initNewDeviceId();
      }
    });
    view = finder.findRequiredView(source, 2131361992, "method 'multi_tag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.multi_tag();
      }
    });
  }

  /**
   * Only the three fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mCurrentHostTv = null;
    target.mCurrentImeiTv = null;
    target.mHostEt = null;
  }
}
