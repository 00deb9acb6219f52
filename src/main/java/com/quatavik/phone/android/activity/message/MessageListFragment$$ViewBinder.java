/*
 * Resolves each required view of the fragment by id, casts it to its field's type and assigns it.
 * A missing view makes findRequiredView fail, with the description string naming the field. The
 * mRightItv view also gets a debouncing click listener that calls showPopupMenu, so quick repeat
 * taps are dropped. unbind nulls every field that bind set.
 */
package com.quatavik.phone.android.activity.message;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class MessageListFragment$$ViewBinder<T extends com.quatavik.phone.android.activity.message.MessageListFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131362403, "field 'mCenterTv'");
    target.mCenterTv = finder.castView(view, 2131362403, "field 'mCenterTv'");
    view = finder.findRequiredView(source, 2131362402, "field 'mRightItv' and method 'showPopupMenu'");
    target.mRightItv = finder.castView(view, 2131362402, "field 'mRightItv'");
    // The view is the same object just stored in mRightItv, so the listener sits on that icon.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.showPopupMenu();
        }
      });
    view = finder.findRequiredView(source, 2131361931, "field 'mListView'");
    target.mListView = finder.castView(view, 2131361931, "field 'mListView'");
    view = finder.findRequiredView(source, 2131362400, "field 'mTitleRl'");
    target.mTitleRl = finder.castView(view, 2131362400, "field 'mTitleRl'");
    view = finder.findRequiredView(source, 2131362076, "field 'mEmptyLl'");
    target.mEmptyLl = finder.castView(view, 2131362076, "field 'mEmptyLl'");
    view = finder.findRequiredView(source, 2131362077, "field 'mEmptyHintTv'");
    target.mEmptyHintTv = finder.castView(view, 2131362077, "field 'mEmptyHintTv'");
    view = finder.findRequiredView(source, 2131361849, "field 'mPtr'");
    target.mPtr = finder.castView(view, 2131361849, "field 'mPtr'");
  }

  @Override public void unbind(T target) {
    target.mCenterTv = null;
    target.mRightItv = null;
    target.mListView = null;
    target.mTitleRl = null;
    target.mEmptyLl = null;
    target.mEmptyHintTv = null;
    target.mPtr = null;
  }
}
