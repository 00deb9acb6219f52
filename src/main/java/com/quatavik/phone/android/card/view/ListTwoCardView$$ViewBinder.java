/*
 * Looks up the container, image and text views of a ListTwoCardView layout by id and assigns them
 * to the view's package-private fields; unbind sets them back to null, after which update and
 * cleanReddie can't reach them.
 */
package com.quatavik.phone.android.card.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quatavik.phone.android.R;

public class ListTwoCardView$$ViewBinder<T extends ListTwoCardView> implements ViewBinder<T>
{
    @Override
    public void bind(final Finder finder, final T target, Object source)
    {
        View view;
        // A missing id makes findRequiredView throw with the quoted field name in its message.
        view = finder.findRequiredView(source, R.id.container, "field 'container'");
        target.container = finder.castView(view, R.id.container, "field 'container'");
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
        view = finder.findRequiredView(source, R.id.text, "field 'text'");
        target.text = finder.castView(view, R.id.text, "field 'text'");
    }

    @Override
    public void unbind(T target)
    {
        target.container = null;
        target.image = null;
        target.text = null;
    }
}
