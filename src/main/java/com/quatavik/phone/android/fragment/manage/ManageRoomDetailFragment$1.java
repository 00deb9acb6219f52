/*
 * Places the area slider and its value label once layout has measured the slider, for rooms whose
 * area can be edited. It reads and writes the fragment's package-visible fields. It stores the
 * slider's scroll range in sliderWidth, moves the slider to the room's area as a fraction of
 * maxArea, sets area and the label text, and shifts the label by that fraction of the range. The
 * listener unregisters itself only after doing this work, so when the condition fails it stays
 * registered and runs again on later layouts.
 */
package com.quatavik.phone.android.fragment.manage;

import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.RentStatus;
import com.quatavik.phone.android.bean.RentType;

import unnamed.ViewUtils;

final class ManageRoomDetailFragment$1 implements ViewTreeObserver.OnGlobalLayoutListener {
    private ManageRoomDetailFragment fragment;

    ManageRoomDetailFragment$1(ManageRoomDetailFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onGlobalLayout() {
        // sliderWidth is read here, after layout has run, because onValueChange uses it to offset
        // the label.
        fragment.sliderWidth = fragment.areaSlider.getScrollRange();
        if (fragment.room != null) {
            // Only a whole-suite rent, or a per-room rent whose status is open, shows an area to
            // restore.
            if (fragment.rentType == RentType.BY_HOUSE.ordinal() ||
                    (fragment.rentType == RentType.BY_ROOM.ordinal() &&
                            fragment.room.getStatus() == RentStatus.OPEN.ordinal())) {
                int roomArea = (fragment.room.getArea() == null) ? 0 : fragment.room.getArea();
                // The fraction is clamped to 0..1 for the slider and the label, but area keeps the
                // raw value. With maxArea 60, a room of 90 gives 1.5, so the slider sits at its
                // end while area stays 90.
                float value = roomArea / (fragment.maxArea * 1.0f);
                float i;
                if (value > 1.0f) {
                    i = 1.0f;
                } else if (value < 0.0f) {
                    i = 0.0f;
                } else {
                    i = value;
                }
                fragment.areaSlider.setPosition(i, false);
                fragment.area = roomArea;
                fragment.areaText.setText(String.valueOf(fragment.area));
                LinearLayout.LayoutParams params =
                        (LinearLayout.LayoutParams) fragment.areaText.getLayoutParams();
                params.leftMargin = (int) (fragment.sliderWidth * i +
                        ViewUtils.getDimensionPixelSize2(R.dimen.seven_side_text_margin));
                fragment.areaText.setLayoutParams(params);

                // Before Jelly Bean the removal method is removeGlobalOnLayoutListener; from Jelly
                // Bean on it is removeOnGlobalLayoutListener.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    fragment.areaSlider.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    fragment.areaSlider.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        }
    }
}
