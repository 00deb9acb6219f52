/*
 * Binds SubscribeListActivity's list view: bind finds the required view with id lv, casts it and
 * stores it in mLv, and unbind sets mLv back to null.
 */
package com.quatavik.phone.android.activity.subscribe;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quatavik.phone.android.R;

public class SubscribeListActivity$$ViewBinder<T extends SubscribeListActivity> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        target.mLv = finder.castView(finder.<View>findRequiredView(source, R.id.lv,
                "field 'mLv'"), R.id.lv, "field 'mLv'");
    }

    @Override
    public void unbind(T target) {
        target.mLv = null;
    }
}
