/*
 * Click listener for the avatar view that forwards each click, received through doClick, to the
 * fragment's onAvatarClick.
 */
package com.quatavik.phone.android.ui.view.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PersonalFragment$$ViewBinder$1 extends DebouncingOnClickListener {
  private PersonalFragment fragment;

  PersonalFragment$$ViewBinder$1(PersonalFragment$$ViewBinder viewbinder, PersonalFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onAvatarClick();
  }
}
