/*
 * Wires four views in the bound source to SearchTitle.onSearchClick; SearchTitle triggers this by
 * calling ButterKnife.bind on its inflated layout. findRequiredView fails with an error that names
 * the method if a view is absent. Each view gets a debouncing listener, which drops a click that
 * arrives before the previous one has been handled.
 */
package com.quatavik.phone.android.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class SearchTitle$$ViewBinder<T extends SearchTitle> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296714, "method 'onSearchClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    view = finder.findRequiredView(source, 2131296572, "method 'onSearchClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    view = finder.findRequiredView(source, 2131296716, "method 'onSearchClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    view = finder.findRequiredView(source, 2131296717, "method 'onSearchClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSearchClick();
      }
    });
  }

  /**
   * Nothing is released because no fields of the target are assigned.
   */
  @Override public void unbind(T target) {
  }
}
