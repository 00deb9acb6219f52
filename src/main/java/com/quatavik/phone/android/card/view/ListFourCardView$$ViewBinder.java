/*
 * Assigns the container, image, title and subtitle fields of a ListFourCardView from views found
 * by id under the given source, casting each to its field's type; unbind sets the four fields back
 * to null. The ids are the imageThree ones, resolved in the layout this card inflates.
 */
package com.quatavik.phone.android.card.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.ViewBinder;

import com.quatavik.phone.android.R;

public class ListFourCardView$$ViewBinder<T extends ListFourCardView> implements ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // An id missing under source makes findRequiredView fail with the field named in its
        // message.
        view = finder.findRequiredView(source, R.id.imageThreeCd, "field 'container'");
        target.container = finder.castView(view, R.id.imageThreeCd, "field 'container'");
        view = finder.findRequiredView(source, R.id.imageThreeImage, "field 'image'");
        target.image = finder.castView(view, R.id.imageThreeImage, "field 'image'");
        view = finder.findRequiredView(source, R.id.imageThreeText, "field 'text'");
        target.text = finder.castView(view, R.id.imageThreeText, "field 'text'");
        view = finder.findRequiredView(source, R.id.imageThreeSubText, "field 'subText'");
        target.subText = finder.castView(view, R.id.imageThreeSubText, "field 'subText'");
    }

    @Override
    public void unbind(T target) {
        target.container = null;
        target.image = null;
        target.text = null;
        target.subText = null;
    }
}
