/*
 * Assigns the indicator and viewPager fields from their required views in the source. Binding
 * throws when either id is absent. unbind sets both back to null.
 */
package com.quatavik.phone.android.card.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class ImageOneCardView$$ViewBinder<T extends ImageOneCardView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131361894, "field 'indicator'");
    target.indicator = finder.castView(view, 2131361894, "field 'indicator'");
    view = finder.findRequiredView(source, 2131361911, "field 'viewPager'");
    target.viewPager = finder.castView(view, 2131361911, "field 'viewPager'");
  }

  /**
   * Both fields stay null until the next bind.
   */
  @Override public void unbind(T target) {
    target.indicator = null;
    target.viewPager = null;
  }
}
