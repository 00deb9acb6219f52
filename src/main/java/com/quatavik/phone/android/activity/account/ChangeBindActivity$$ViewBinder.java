/*
 * Connects ChangeBindActivity's view fields and click handlers when ButterKnife binds the
 * activity, and clears those fields on unbind. Each view is looked up with findRequiredView, so a
 * layout missing any of these IDs fails at bind time instead of leaving a null field. castView
 * then checks the found view against the field's type.
 */
package com.quatavik.phone.android.activity.account;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ChangeBindActivity$$ViewBinder<T extends ChangeBindActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T activity, Object source) {
    activity.mRootLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, 2131361869, "field 'mRootLayout'"), 2131361869, "field 'mRootLayout'");
    activity.mPhoneTv = (TextView) finder.castView(finder.findRequiredView(source, 2131361870, "field 'mPhoneTv'"), 2131361870, "field 'mPhoneTv'");
    activity.mPhoneEdit = (EditText) finder.castView(finder.findRequiredView(source, 2131361871, "field 'mPhoneEdit'"), 2131361871, "field 'mPhoneEdit'");
    activity.mCodeEdit = (EditText) finder.castView(finder.findRequiredView(source, 2131361866, "field 'mCodeEdit'"), 2131361866, "field 'mCodeEdit'");
    View view;
    // A single lookup serves both the mResendCodeTv field and the onResend listener, so the field
    // and the listener refer to the same view.
    view = finder.findRequiredView(source, 2131361867, "field 'mResendCodeTv' and method 'onResend'");
    activity.mResendCodeTv = (TextView) finder.castView(view, 2131361867, "field 'mResendCodeTv'");
    view.setOnClickListener(new ChangeBindActivity$$ViewBinder$1(this, activity));
    // The submit view gets a listener but no field, which is why unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, 2131361872, "method 'onSubmit'");
    view.setOnClickListener(new ChangeBindActivity$$ViewBinder$2(this, activity));
  }

  @Override
  public void unbind(T activity) {
    // Only the field references are cleared; the click listeners set in bind remain on the views.
    activity.mRootLayout = null;
    activity.mPhoneTv = null;
    activity.mPhoneEdit = null;
    activity.mCodeEdit = null;
    activity.mResendCodeTv = null;
  }
}
