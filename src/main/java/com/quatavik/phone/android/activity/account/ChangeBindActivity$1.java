/*
 * Touch listener that calls ViewUtils.hideKeyboard for ChangeBindActivity on any touch and returns
 * false, so the touch is not consumed and still reaches other handlers.
 */
package com.quatavik.phone.android.activity.account;

import android.view.MotionEvent;
import android.view.View;

import unnamed.ViewUtils;

final class ChangeBindActivity$1 implements View.OnTouchListener {
  private ChangeBindActivity activity;

  ChangeBindActivity$1(ChangeBindActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    ViewUtils.hideKeyboard(activity);
    return false;
  }
}
