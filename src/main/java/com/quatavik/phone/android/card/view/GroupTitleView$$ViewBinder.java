/*
 * Looks up by id, in the given source, the text, subtext, icon and row views GroupTitleView uses.
 * It casts each and assigns it to its field. findRequiredView throws when an id is absent, so a
 * layout missing any of them fails at bind time. unbind clears all four fields.
 */
package com.quatavik.phone.android.card.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class GroupTitleView$$ViewBinder<T extends GroupTitleView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131362007, "field 'textTv'");
    target.textTv = finder.castView(view, 2131362007, "field 'textTv'");
    view = finder.findRequiredView(source, 2131362008, "field 'subTv'");
    target.subTv = finder.castView(view, 2131362008, "field 'subTv'");
    view = finder.findRequiredView(source, 2131362006, "field 'iconSdv'");
    target.iconSdv = finder.castView(view, 2131362006, "field 'iconSdv'");
    view = finder.findRequiredView(source, 2131361830, "field 'titleLl'");
    target.titleLl = finder.castView(view, 2131361830, "field 'titleLl'");
  }

  /**
   * The fields stay null until the next bind.
   */
  @Override public void unbind(T target) {
    target.textTv = null;
    target.subTv = null;
    target.iconSdv = null;
    target.titleLl = null;
  }
}
