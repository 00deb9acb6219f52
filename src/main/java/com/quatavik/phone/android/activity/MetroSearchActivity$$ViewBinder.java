/*
 * Binds nine views of the activity to its fields, each through findRequiredView, so any missing
 * view fails at bind time. Three of them also get debounced click listeners that call onLeftClick,
 * onRightClick and cleanHistory. unbind sets every bound field to null; the click listeners stay
 * on the views.
 */
package com.quatavik.phone.android.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.quatavik.phone.android.widget.HorizontalListView;
import com.quatavik.phone.android.widget.IconTextView;

public class MetroSearchActivity$$ViewBinder<T extends MetroSearchActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    target.mRootLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, 2131361830, "field 'mRootLayout'"), 2131361830, "field 'mRootLayout'");
    View view;
    // A view that has both a field and a click method is looked up once and reused for the cast
    // and the listener. The description names both, so a failure message mentions each use.
    view = (View) finder.findRequiredView(source, 2131362391, "field 'mLeftITv' and method 'onLeftClick'");
    target.mLeftITv = (IconTextView) finder.castView(view, 2131362391, "field 'mLeftITv'");
    // The debouncing listener drops further clicks that arrive while one is being handled, so a
    // quick double tap calls onLeftClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLeftClick();
      }
    });
    target.mCenterEdit = (EditText) finder.castView((View) finder.findRequiredView(source, 2131362393, "field 'mCenterEdit'"), 2131362393, "field 'mCenterEdit'");
    view = (View) finder.findRequiredView(source, 2131362392, "field 'mRightITv' and method 'onRightClick'");
    target.mRightITv = (IconTextView) finder.castView(view, 2131362392, "field 'mRightITv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRightClick();
      }
    });
    target.mMoreTv = (TextView) finder.castView((View) finder.findRequiredView(source, 2131362395, "field 'mMoreTv'"), 2131362395, "field 'mMoreTv'");
    target.mHistoryHLV = (HorizontalListView) finder.castView((View) finder.findRequiredView(source, 2131361932, "field 'mHistoryHLV'"), 2131361932, "field 'mHistoryHLV'");
    target.mParentLv = (ListView) finder.castView((View) finder.findRequiredView(source, 2131361934, "field 'mParentLv'"), 2131361934, "field 'mParentLv'");
    target.mChildLv = (ListView) finder.castView((View) finder.findRequiredView(source, 2131361935, "field 'mChildLv'"), 2131361935, "field 'mChildLv'");
    // Same pattern as the left and right icons: one lookup serves the field and the cleanHistory
    // click.
    view = (View) finder.findRequiredView(source, 2131361933, "field 'mCleanHistoryTv' and method 'cleanHistory'");
    target.mCleanHistoryTv = (TextView) finder.castView(view, 2131361933, "field 'mCleanHistoryTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cleanHistory();
      }
    });
  }

  /**
   * Only the fields are cleared; the views and their listeners are left as they are.
   */
  @Override public void unbind(T target) {
    target.mRootLayout = null;
    target.mLeftITv = null;
    target.mCenterEdit = null;
    target.mRightITv = null;
    target.mMoreTv = null;
    target.mHistoryHLV = null;
    target.mParentLv = null;
    target.mChildLv = null;
    target.mCleanHistoryTv = null;
  }
}
