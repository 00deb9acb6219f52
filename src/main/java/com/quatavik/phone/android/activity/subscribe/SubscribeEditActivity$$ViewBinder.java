/*
 * Binds a SubscribeEditActivity to its layout. bind looks up four required views by id, casts each
 * one to its field's type and stores it, and attaches the debounced click listener to the position
 * view. unbind sets the same four fields back to null.
 */
package com.quatavik.phone.android.activity.subscribe;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quatavik.phone.android.R;

public class SubscribeEditActivity$$ViewBinder<T extends SubscribeEditActivity> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        target.mTextTitle = finder.castView(finder.findRequiredView(source, R.id.text_title,
                "field 'mTextTitle'"), R.id.text_title, "field 'mTextTitle'");
        target.mTextRight = finder.castView(finder.findRequiredView(source, R.id.text_right,
                "field 'mTextRight'"), R.id.text_right, "field 'mTextRight'");
        target.mFilterSv = finder.castView(finder.findRequiredView(source, R.id.filter_sv,
                "field 'mFilterSv'"), R.id.filter_sv, "field 'mFilterSv'");
        // The position view is looked up once and used twice, for the mPositionTv field and for
        // the listener that calls onPositionClick, so both refer to the same view.
        View view = finder.findRequiredView(source, R.id.text_position,
                "field 'mPositionTv' and method 'onPositionClick'");
        target.mPositionTv = finder.castView(view, R.id.text_position, "field 'mPositionTv'");
        view.setOnClickListener(new SubscribeEditActivity$$ViewBinder$1(this, target));
    }

    @Override
    public void unbind(T target) {
        target.mTextTitle = null;
        target.mTextRight = null;
        target.mFilterSv = null;
        target.mPositionTv = null;
    }
}
