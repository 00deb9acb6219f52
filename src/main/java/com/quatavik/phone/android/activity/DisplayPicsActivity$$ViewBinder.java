/*
 * Assigns DisplayPicsActivity's pager and room-type button from the layout as required views, and
 * sets both back to null on unbind.
 */
package com.quatavik.phone.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class DisplayPicsActivity$$ViewBinder<T extends DisplayPicsActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131361884, "field 'mVp'");
    target.mVp = finder.castView(view, 2131361884, "field 'mVp'");
    view = finder.findRequiredView(source, 2131361885, "field 'mRoomTypeFb'");
    target.mRoomTypeFb = finder.castView(view, 2131361885, "field 'mRoomTypeFb'");
  }

  @Override public void unbind(T target) {
    target.mVp = null;
    target.mRoomTypeFb = null;
  }
}
