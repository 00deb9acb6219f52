/*
 * Fills the three view fields of a NoDataView from a finder and later clears them. bind looks up
 * each view by numeric id and casts it to the field's type, and the quoted field name labels the
 * lookup if the view is missing. unbind sets all three back to null.
 */
package com.quatavik.phone.android.widget;

import android.view.View;

import butterknife.ButterKnife;

public class NoDataView$$ViewBinder<T extends NoDataView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131361834, "field 'titleTv'");
    target.titleTv = finder.castView(view, 2131361834, "field 'titleTv'");
    view = finder.findRequiredView(source, 2131361929, "field 'contentTv'");
    target.contentTv = finder.castView(view, 2131361929, "field 'contentTv'");
    view = finder.findRequiredView(source, 2131362073, "field 'iconIv'");
    target.iconIv = finder.castView(view, 2131362073, "field 'iconIv'");
  }

  @Override public void unbind(T target) {
    target.titleTv = null;
    target.contentTv = null;
    target.iconIv = null;
  }
}
