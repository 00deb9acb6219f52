/*
 * Binds the text view with id tv from a SeperatorOneView layout into mTv and clears it on unbind;
 * a missing id makes findRequiredView throw with the field name.
 */
package com.quatavik.phone.android.card.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quatavik.phone.android.R;

public class SeperatorOneView$$ViewBinder<T extends SeperatorOneView> implements ViewBinder<T>
{
    @Override
    public void bind(final Finder finder, final T target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.tv, "field 'mTv'");
        target.mTv = finder.castView(view, R.id.tv, "field 'mTv'");
    }

    @Override
    public void unbind(T target)
    {
        target.mTv = null;
    }
}
