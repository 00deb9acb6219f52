/*
 * Assigns six view fields of a ListOneCardView from views found by id under the given source: the
 * container, main image, title, subtitle, tail image and tail text. Each view is cast to its
 * field's type. unbind sets all six back to null, so the card must be bound again before update
 * reads them. The first four ids are the imageThree ones, resolved in the card's own layout.
 */
package com.quatavik.phone.android.card.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.ViewBinder;

import com.quatavik.phone.android.R;

public class ListOneCardView$$ViewBinder<T extends ListOneCardView> implements ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.imageThreeCd, "field 'container'");
        target.container = finder.castView(view, R.id.imageThreeCd, "field 'container'");
        view = finder.findRequiredView(source, R.id.imageThreeImage, "field 'image'");
        target.image = finder.castView(view, R.id.imageThreeImage, "field 'image'");
        view = finder.findRequiredView(source, R.id.imageThreeText, "field 'text'");
        target.text = finder.castView(view, R.id.imageThreeText, "field 'text'");
        view = finder.findRequiredView(source, R.id.imageThreeSubText, "field 'subtext'");
        target.subtext = finder.castView(view, R.id.imageThreeSubText, "field 'subtext'");
        // The tail views use their own list1 ids; any missing id makes findRequiredView fail with
        // a message naming the field.
        view = finder.findRequiredView(source, R.id.list1TailImageView, "field 'tailImage'");
        target.tailImage = finder.castView(view, R.id.list1TailImageView, "field 'tailImage'");
        view = finder.findRequiredView(source, R.id.list1TailTv, "field 'tailText'");
        target.tailText = finder.castView(view, R.id.list1TailTv, "field 'tailText'");
    }

    @Override
    public void unbind(T target) {
        target.container = null;
        target.image = null;
        target.text = null;
        target.subtext = null;
        target.tailImage = null;
        target.tailText = null;
    }
}
