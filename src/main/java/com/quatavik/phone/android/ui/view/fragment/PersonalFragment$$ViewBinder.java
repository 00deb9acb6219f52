/*
 * Binds PersonalFragment's list, phone text, state text, avatar and state icon from the required
 * views in source. It also hooks up two click listeners: the avatar calls onAvatarClick and the
 * info button calls OnInfoClick. unbind clears only the five fields; the listeners stay set on
 * their views.
 */
package com.quatavik.phone.android.ui.view.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quatavik.phone.android.R;

public class PersonalFragment$$ViewBinder<T extends PersonalFragment> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131362163, "field 'mLv'");
    target.mLv = finder.castView(view, 2131362163, "field 'mLv'");
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'mTelTv'");
    target.mTelTv = finder.castView(view, R.id.tv_tel, "field 'mTelTv'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'mStateTv'");
    target.mStateTv = finder.castView(view, R.id.tv_state, "field 'mStateTv'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mAvatar' and method 'onAvatarClick'");
    target.mAvatar = finder.castView(view, R.id.iv_avatar, "field 'mAvatar'");
    // The listener holds the target fragment, so the click reaches the fragment instance that was
    // bound here.
    view.setOnClickListener(new PersonalFragment$$ViewBinder$1(this, target));
    view = finder.findRequiredView(source, R.id.iv_state, "field 'mStateIv'");
    target.mStateIv = finder.castView(view, R.id.iv_state, "field 'mStateIv'");
    // The info button is looked up only to attach its click listener, so it has no field and
    // nothing to clear on unbind.
    view = finder.findRequiredView(source, R.id.btn_info, "method 'OnInfoClick'");
    view.setOnClickListener(new PersonalFragment$$ViewBinder$2(this, target));
  }

  @Override
  public void unbind(T target) {
    target.mLv = null;
    target.mTelTv = null;
    target.mStateTv = null;
    target.mAvatar = null;
    target.mStateIv = null;
  }
}
