/*
 * Click listener for the info button that forwards each click, together with its view, to the
 * fragment's OnInfoClick through doClick.
 */
package com.quatavik.phone.android.ui.view.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PersonalFragment$$ViewBinder$2 extends DebouncingOnClickListener {
  private PersonalFragment fragment;

  PersonalFragment$$ViewBinder$2(PersonalFragment$$ViewBinder viewbinder, PersonalFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.OnInfoClick(view);
  }
}
