/*
 * Binds the container, view pager and loading label of a SuiteCardView layout to its fields and
 * nulls them on unbind. Each id is required: findRequiredView throws with the quoted field name if
 * the layout lacks it, so update and hardWork can use the fields only between bind and unbind.
 */
package com.quatavik.phone.android.card.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quatavik.phone.android.R;

public class SuiteCardView$$ViewBinder<T extends SuiteCardView> implements ViewBinder<T>
{
    @Override
    public void bind(final Finder finder, final T target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.container, "field 'container'");
        target.container = finder.castView(view, R.id.container, "field 'container'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.load_tv, "field 'loadTv'");
        target.loadTv = finder.castView(view, R.id.load_tv, "field 'loadTv'");
    }

    @Override
    public void unbind(T target)
    {
        target.container = null;
        target.mViewPager = null;
        target.loadTv = null;
    }
}
