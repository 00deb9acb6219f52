/*
 * Animator update listener that sets each animated float value as the rotation, in degrees, of the
 * view passed in; the activity argument is not stored.
 */
package com.quatavik.phone.android.activity.contract;

import android.animation.ValueAnimator;
import android.view.View;

final class LandlordListActivity$1 implements ValueAnimator.AnimatorUpdateListener {
  private View rotatedView;

  LandlordListActivity$1(LandlordListActivity activity, View v) {
    this.rotatedView = v;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    float value = ((Float) animation.getAnimatedValue());
    rotatedView.setRotation(value);
  }
}
