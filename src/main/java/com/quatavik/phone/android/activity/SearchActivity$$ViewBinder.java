/*
 * Copies five views of the search layout into SearchActivity's bound fields by resource ID, and
 * clears them again on unbind.
 */
package com.quatavik.phone.android.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import com.quatavik.phone.android.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity>
    implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, T t, Object obj)
    {
        // Each description names its field; ButterKnife puts it in the error raised when the
        // layout lacks that ID, and castView then converts the view to the field's type.
        t.mSearchViewLl = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, R.id.search_view_ll, "field 'mSearchViewLl'"), R.id.search_view_ll, "field 'mSearchViewLl'");
        t.mGendertypeLl = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, R.id.gendertype_ll, "field 'mGendertypeLl'"), R.id.gendertype_ll, "field 'mGendertypeLl'");
        t.mRenttypeLl = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, R.id.renttype_ll, "field 'mRenttypeLl'"), R.id.renttype_ll, "field 'mRenttypeLl'");
        t.mPriceLl = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, R.id.price_ll, "field 'mPriceLl'"), R.id.price_ll, "field 'mPriceLl'");
        t.mContainerRl = (RelativeLayout)finder.castView((View)finder.findRequiredView(obj, R.id.container_rl, "field 'mContainerRl'"), R.id.container_rl, "field 'mContainerRl'");
    }

    @Override
    public void unbind(T t)
    {
        // Nulls the same five fields so the activity no longer holds these views.
        t.mSearchViewLl = null;
        t.mGendertypeLl = null;
        t.mRenttypeLl = null;
        t.mPriceLl = null;
        t.mContainerRl = null;
    }
}
