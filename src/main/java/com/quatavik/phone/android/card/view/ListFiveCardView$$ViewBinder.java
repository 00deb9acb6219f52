/*
 * Assigns the icon, title, subtitle and head text fields of a ListFiveCardView from views found
 * under the given source and casts each to its field type; unbind sets all four to null. The title
 * and subtitle use the imageTwoTextTv and imageTwoSubTv ids, which are looked up in whichever
 * layout the card inflated.
 */
package com.quatavik.phone.android.card.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.ViewBinder;

import com.quatavik.phone.android.R;

public class ListFiveCardView$$ViewBinder<T extends ListFiveCardView> implements ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with a message naming the field when an id is absent.
        view = finder.findRequiredView(source, R.id.list5ImageView, "field 'iconSdv'");
        target.iconSdv = finder.castView(view, R.id.list5ImageView, "field 'iconSdv'");
        view = finder.findRequiredView(source, R.id.imageTwoTextTv, "field 'tv'");
        target.tv = finder.castView(view, R.id.imageTwoTextTv, "field 'tv'");
        view = finder.findRequiredView(source, R.id.imageTwoSubTv, "field 'subTv'");
        target.subTv = finder.castView(view, R.id.imageTwoSubTv, "field 'subTv'");
        view = finder.findRequiredView(source, R.id.listFiveHeadText, "field 'headTv'");
        target.headTv = finder.castView(view, R.id.listFiveHeadText, "field 'headTv'");
    }

    @Override
    public void unbind(T target) {
        target.iconSdv = null;
        target.tv = null;
        target.subTv = null;
        target.headTv = null;
    }
}
