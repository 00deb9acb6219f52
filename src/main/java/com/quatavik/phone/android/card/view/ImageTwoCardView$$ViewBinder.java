/*
 * Looks up the indicator, pager and two text views of an ImageTwoCardView by resource id under the
 * given source, casts each to its field type and assigns it; unbind sets the same four fields back
 * to null. Both update and hardWork on the card read these fields, so binding comes first.
 */
package com.quatavik.phone.android.card.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.ViewBinder;

import com.quatavik.phone.android.R;

public class ImageTwoCardView$$ViewBinder<T extends ImageTwoCardView> implements ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes findRequiredView fail with a message naming the field.
        view = finder.findRequiredView(source, R.id.imageTwoIndicator, "field 'indicator'");
        target.indicator = finder.castView(view, R.id.imageTwoIndicator, "field 'indicator'");
        view = finder.findRequiredView(source, R.id.imageTwoViewPager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.imageTwoViewPager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.imageTwoTextTv, "field 'textTv'");
        target.textTv = finder.castView(view, R.id.imageTwoTextTv, "field 'textTv'");
        view = finder.findRequiredView(source, R.id.imageTwoSubTv, "field 'subTv'");
        target.subTv = finder.castView(view, R.id.imageTwoSubTv, "field 'subTv'");
    }

    @Override
    public void unbind(T target) {
        target.indicator = null;
        target.viewPager = null;
        target.textTv = null;
        target.subTv = null;
    }
}
