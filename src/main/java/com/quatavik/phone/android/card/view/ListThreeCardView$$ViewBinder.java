/*
 * Looks up the six child views of a ListThreeCardView layout by id and stores each in the matching
 * package-private field of the view, then clears them again in unbind. The fields stay null until
 * bind runs, so the view's update and cleanReddie work only after bind and before unbind.
 */
package com.quatavik.phone.android.card.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quatavik.phone.android.R;

public class ListThreeCardView$$ViewBinder<T extends ListThreeCardView> implements ViewBinder<T>
{
    @Override
    public void bind(final Finder finder, final T target, Object source)
    {
        View view;
        // Each id is required: if the layout lacks it, findRequiredView throws with the quoted
        // field name in the message, and castView then casts the found view to the field's
        // declared type.
        view = finder.findRequiredView(source, R.id.container, "field 'container'");
        target.container = finder.castView(view, R.id.container, "field 'container'");
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
        view = finder.findRequiredView(source, R.id.text, "field 'text'");
        target.text = finder.castView(view, R.id.text, "field 'text'");
        view = finder.findRequiredView(source, R.id.subtext, "field 'subtext'");
        target.subtext = finder.castView(view, R.id.subtext, "field 'subtext'");
        view = finder.findRequiredView(source, R.id.head_text, "field 'headText'");
        target.headText = finder.castView(view, R.id.head_text, "field 'headText'");
        view = finder.findRequiredView(source, R.id.tail_text, "field 'tailText'");
        target.tailText = finder.castView(view, R.id.tail_text, "field 'tailText'");
    }

    @Override
    public void unbind(T target)
    {
        target.container = null;
        target.image = null;
        target.text = null;
        target.subtext = null;
        target.headText = null;
        target.tailText = null;
    }
}
