/*
 * Fades pages and shrinks them vertically by their distance from the center: alpha falls linearly
 * from 1 to 0.5 and height scale from 1 to 0.85 at ±1. Pages further out keep those lowest values.
 */
package com.quatavik.phone.android.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

public class GalleryTransformer implements ViewPager.PageTransformer {

    private float minAlpha = 0.5f;
    private float maxScale = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1) {
            page.setAlpha(minAlpha);
            page.setScaleY(maxScale);
        } else if (position <= 0) {
            // For example, position -0.5 gives alpha 0.75 and scale 0.925.
            page.setAlpha(1 + (1 - minAlpha) * position);
            page.setScaleY(1 + 0.15f * position);
        } else if (position <= 1) {
            page.setAlpha(1 - (1 - minAlpha) * position);
            page.setScaleY(1 - 0.15f * position);
        } else {
            page.setAlpha(minAlpha);
            page.setScaleY(maxScale);
        }
    }
}
