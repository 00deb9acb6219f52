/*
 * Binds rootLL to its required view in the given source, and clears it on unbind. findRequiredView
 * throws when the id is absent.
 */
package com.quatavik.phone.android.card.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class GroupCardOneView$$ViewBinder<T extends GroupCardOneView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131361830, "field 'rootLL'");
    target.rootLL = finder.castView(view, 2131361830, "field 'rootLL'");
  }

  /**
   * rootLL stays null after this until the next bind.
   */
  @Override public void unbind(T target) {
    target.rootLL = null;
  }
}
