/*
 * Runs once after layout to measure the area slider. For a saved suite, it also places the thumb
 * and the area label at the stored area. It then unregisters itself, so
 * HouseInfoFragment.observeSliderLayout has to add a new listener each time.
 */
package com.quatavik.phone.android.fragment.publish;

import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.quatavik.phone.android.R;

import unnamed.ViewUtils;

final class SliderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private HouseInfoFragment fragment;

    @Override
    public final void onGlobalLayout() {
        // The scroll range is the pixel width that onValueChange scales by.
        fragment.sliderWidth = fragment.areaSlider.getScrollRange();

        // 位置,LABEL位置
        if (fragment.suiteItem != null) {
            int area = fragment.suiteItem.getArea() == null ? 0 : fragment.suiteItem.getArea();
            // Example: a stored area of 250 gives 1.25, which is clamped to 1 so the thumb sits at
            // the end, while area keeps 250.
            float position = (float)area / fragment.maxArea;
            position = (position > 1) ? 1 :
                    (position < 0 ? 0 : position);
            fragment.areaSlider.setPosition(position, true);
            fragment.area = area;
            fragment.areaLabel.setText(String.valueOf(fragment.area));
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fragment.areaLabel.getLayoutParams();
            params.leftMargin = (int) (position * fragment.sliderWidth + ViewUtils.getDimensionPixelSize2(R.dimen.padding_default));
            fragment.areaLabel.setLayoutParams(params);
        }

        // removeOnGlobalLayoutListener exists only from Jelly Bean on, so older versions use the
        // deprecated name.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            fragment.areaSlider.getViewTreeObserver().removeGlobalOnLayoutListener(SliderLayoutListener.this);
        } else {
            fragment.areaSlider.getViewTreeObserver().removeOnGlobalLayoutListener(SliderLayoutListener.this);
        }
    }

    SliderLayoutListener(HouseInfoFragment fragment) {
        this.fragment = fragment;
    }
}
