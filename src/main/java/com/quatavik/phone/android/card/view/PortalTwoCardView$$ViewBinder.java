/*
 * Binds the single grid view of a PortalTwoCardView layout into gridview and clears it on unbind;
 * a missing id makes findRequiredView throw with the field name in the message.
 */
package com.quatavik.phone.android.card.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quatavik.phone.android.R;

public class PortalTwoCardView$$ViewBinder<T extends PortalTwoCardView> implements ViewBinder<T>
{
    @Override
    public void bind(final Finder finder, final T target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
        target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    }

    @Override
    public void unbind(T target)
    {
        target.gridview = null;
    }
}
