/*
 * Connects VerifyExpressFragment to its layout. bind looks up each required view in source, casts
 * it to the field's type, assigns it to the target, and attaches two click listeners that call
 * back into that same target. unbind later sets every assigned field back to null, so bind must
 * have run first for the fields to hold anything.
 */
package com.quatavik.phone.android.fragment.verify;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class VerifyExpressFragment$$ViewBinder<T extends VerifyExpressFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each field takes the same two steps. findRequiredView fails, using the description text in
    // its message, if the id is absent from source. castView then converts the view to the field's
    // declared type.
    view = finder.findRequiredView(source, 2131362190, "field 'mToSendLayout'");
    target.mToSendLayout = finder.castView(view, 2131362190, "field 'mToSendLayout'");
    view = finder.findRequiredView(source, 2131362191, "field 'mHasSendLayout'");
    target.mHasSendLayout = finder.castView(view, 2131362191, "field 'mHasSendLayout'");
    view = finder.findRequiredView(source, 2131362159, "field 'mPayLv'");
    target.mPayLv = finder.castView(view, 2131362159, "field 'mPayLv'");
    view = finder.findRequiredView(source, 2131362352, "field 'mPromiseItv'");
    target.mPromiseItv = finder.castView(view, 2131362352, "field 'mPromiseItv'");
    view = finder.findRequiredView(source, 2131362353, "field 'mPromiseTv'");
    target.mPromiseTv = finder.castView(view, 2131362353, "field 'mPromiseTv'");
    view = finder.findRequiredView(source, 2131362350, "field 'mPayCostTv'");
    target.mPayCostTv = finder.castView(view, 2131362350, "field 'mPayCostTv'");
    // The submit view is both stored and given a listener, so its lookup description names the
    // field and the method.
    view = finder.findRequiredView(source, 2131361872, "field 'mSubmitFb' and method 'submit'");
    target.mSubmitFb = finder.castView(view, 2131361872, "field 'mSubmitFb'");
    view.setOnClickListener(new VerifyExpressFragment$$ViewBinder$1(this, target));
    view = finder.findRequiredView(source, 2131362347, "field 'mText1'");
    target.mText1 = finder.castView(view, 2131362347, "field 'mText1'");
    view = finder.findRequiredView(source, 2131362348, "field 'mText2'");
    target.mText2 = finder.castView(view, 2131362348, "field 'mText2'");
    view = finder.findRequiredView(source, 2131361924, "field 'mVerifyDate'");
    target.mVerifyDate = finder.castView(view, 2131361924, "field 'mVerifyDate'");
    view = finder.findRequiredView(source, 2131362349, "field 'mVerifyingSdv'");
    target.mVerifyingSdv = finder.castView(view, 2131362349, "field 'mVerifyingSdv'");
    view = finder.findRequiredView(source, 2131362346, "field 'mVerifyedSdv'");
    target.mVerifyedSdv = finder.castView(view, 2131362346, "field 'mVerifyedSdv'");
    view = finder.findRequiredView(source, 2131362192, "field 'mRootSv'");
    target.mRootSv = finder.castView(view, 2131362192, "field 'mRootSv'");
    // This view only receives the promise-toggle listener and is kept in no field, which is why
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, 2131362351, "method 'onPromiseClick'");
    view.setOnClickListener(new VerifyExpressFragment$$ViewBinder$2(this, target));
  }

  @Override
  public void unbind(T target) {
    // unbind drops only the field references; the click listeners attached in bind stay on their
    // views.
    target.mToSendLayout = null;
    target.mHasSendLayout = null;
    target.mPayLv = null;
    target.mPromiseItv = null;
    target.mPromiseTv = null;
    target.mPayCostTv = null;
    target.mSubmitFb = null;
    target.mText1 = null;
    target.mText2 = null;
    target.mVerifyDate = null;
    target.mVerifyingSdv = null;
    target.mVerifyedSdv = null;
    target.mRootSv = null;
  }
}
