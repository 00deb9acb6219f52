/*
 * Touch listener that calls ViewUtils.hideKeyboard for MailContractActivity on any touch and
 * returns false, so the touch is not consumed and still reaches other handlers.
 */
package com.quatavik.phone.android.activity.contract;

import android.view.MotionEvent;
import android.view.View;

import unnamed.ViewUtils;

final class MailContractActivity$1 implements View.OnTouchListener {
  private MailContractActivity activity;

  MailContractActivity$1(MailContractActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    ViewUtils.hideKeyboard(activity);
    return false;
  }
}
