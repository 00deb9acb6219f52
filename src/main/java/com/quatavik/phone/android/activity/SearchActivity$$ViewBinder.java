package com.quatavik.phone.android.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

public class SearchActivity$$ViewBinder<T extends SearchActivity>
    implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, T t, Object obj)
    {
        t.mSearchViewLl = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, 2131296383, "field 'mSearchViewLl'"), 2131296383, "field 'mSearchViewLl'");
        t.mGendertypeLl = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, 2131296384, "field 'mGendertypeLl'"), 2131296384, "field 'mGendertypeLl'");
        t.mRenttypeLl = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, 2131296386, "field 'mRenttypeLl'"), 2131296386, "field 'mRenttypeLl'");
        t.mPriceLl = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, 2131296388, "field 'mPriceLl'"), 2131296388, "field 'mPriceLl'");
        t.mContainerRl = (RelativeLayout)finder.castView((View)finder.findRequiredView(obj, 2131296382, "field 'mContainerRl'"), 2131296382, "field 'mContainerRl'");
    }

    @Override
    public void unbind(T t)
    {
        // Drops the same five view references that bind set.
        t.mSearchViewLl = null;
        t.mGendertypeLl = null;
        t.mRenttypeLl = null;
        t.mPriceLl = null;
        t.mContainerRl = null;
    }
}
