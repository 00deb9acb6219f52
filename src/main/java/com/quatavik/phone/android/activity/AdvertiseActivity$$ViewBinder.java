/*
 * Wires AdvertiseActivity to its layout. bind stores the required splash image view in the target
 * field and gives the skip view a debouncing click listener that calls target.skip(). unbind
 * clears only the image field, since the listener is kept in no field.
 */
package com.quatavik.phone.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;

public class AdvertiseActivity$$ViewBinder<T extends com.quatavik.phone.android.activity.AdvertiseActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131361847, "field 'adSimpleDraweeView'");
    target.adSimpleDraweeView = finder.castView(view, 2131361847, "field 'adSimpleDraweeView'");
    view = finder.findRequiredView(source, 2131361848, "method 'skip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.skip();
      }
    });
  }

  @Override public void unbind(T target) {
    target.adSimpleDraweeView = null;
  }
}
