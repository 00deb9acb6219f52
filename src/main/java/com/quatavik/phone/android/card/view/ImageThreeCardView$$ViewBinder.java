/*
 * Wires the four view fields of an ImageThreeCardView to views found by resource id under the
 * given source, and clears them again. bind must run before the card's update reads container,
 * text, image or subText, and after unbind all four are null until the next bind.
 */
package com.quatavik.phone.android.card.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.ViewBinder;

import com.quatavik.phone.android.R;

public class ImageThreeCardView$$ViewBinder<T extends ImageThreeCardView> implements ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with a message naming the field when the id is absent under
        // source, and castView converts the found View to the field's declared type.
        view = finder.findRequiredView(source, R.id.imageThreeCd, "field 'container'");
        target.container = finder.castView(view, R.id.imageThreeCd, "field 'container'");
        view = finder.findRequiredView(source, R.id.imageThreeText, "field 'text'");
        target.text = finder.castView(view, R.id.imageThreeText, "field 'text'");
        view = finder.findRequiredView(source, R.id.imageThreeImage, "field 'image'");
        target.image = finder.castView(view, R.id.imageThreeImage, "field 'image'");
        view = finder.findRequiredView(source, R.id.imageThreeSubText, "field 'subText'");
        target.subText = finder.castView(view, R.id.imageThreeSubText, "field 'subText'");
    }

    @Override
    public void unbind(T target) {
        target.container = null;
        target.text = null;
        target.image = null;
        target.subText = null;
    }
}
