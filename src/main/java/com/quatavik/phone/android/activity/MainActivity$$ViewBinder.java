/*
 * Butter Knife binding for MainActivity: bind finds the required add layout by resource id, stores
 * it in mAddLl and attaches a click listener that calls add(); unbind clears the field but leaves
 * the listener set on the view.
 */
package com.quatavik.phone.android.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class MainActivity$$ViewBinder<T extends com.quatavik.phone.android.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131361908, "field 'mAddLl' and method 'add'");
    target.mAddLl = finder.castView(view, 2131361908, "field 'mAddLl'");
    // DebouncingOnClickListener ignores clicks that follow too quickly after one it has accepted,
    // so a fast double tap calls add() once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.add();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mAddLl = null;
  }
}
