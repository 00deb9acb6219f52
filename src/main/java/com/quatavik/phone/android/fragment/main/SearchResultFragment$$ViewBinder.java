/*
 * Binds SearchResultFragment's views and clicks: bind fetches each required view by id through the
 * ButterKnife Finder, casts it into the target's field and attaches debounced listeners that call
 * the target's handlers, and unbind sets the six view fields back to null.
 */
package com.quatavik.phone.android.fragment.main;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class SearchResultFragment$$ViewBinder<T extends SearchResultFragment> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        // The description string is used only in the error ButterKnife reports when the view is
        // missing, and the one looked-up view serves both the field and its click listener.
        view = finder.findRequiredView(source, 2131362396, "field 'centerTv' and method 'onTitleCentClick'");
        target.centerTv = finder.castView(view, 2131362396, "field 'centerTv'");
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself through a
        // posted runnable, so a fast double tap calls onTitleCentClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onTitleCentClick();
            }
        });
        target.mFilterView = finder.castView(finder.findRequiredView(source, 2131361965, "field 'mFilterView'"), 2131361965, "field 'mFilterView'");
        target.mLv = finder.castView(finder.findRequiredView(source, 2131362172, "field 'mLv'"), 2131362172, "field 'mLv'");
        target.mEmptyIv = finder.castView(finder.findRequiredView(source, 2131362171, "field 'mEmptyIv'"), 2131362171, "field 'mEmptyIv'");
        view = finder.findRequiredView(source, 2131362395, "field 'mMoreTv' and method 'showAllSearchView'");
        target.mMoreTv = finder.castView(view, 2131362395, "field 'mMoreTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.showAllSearchView();
            }
        });
        target.mInitView = finder.castView(finder.findRequiredView(source, 2131362173, "field 'mInitView'"), 2131362173, "field 'mInitView'");
        // These last two views are looked up only to attach clicks, so they have no field and
        // unbind has nothing to clear for them.
        view = finder.findRequiredView(source, 2131361830, "method 'hindInput'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.hindInput();
            }
        });
        view = finder.findRequiredView(source, 2131362392, "method 'onSearchClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onSearchClick();
            }
        });
    }

    /**
     * Listeners attached in bind stay on their views; only the fragment's references to the views
     * are dropped.
     */
    @Override public void unbind(T target) {
        target.centerTv = null;
        target.mFilterView = null;
        target.mLv = null;
        target.mEmptyIv = null;
        target.mMoreTv = null;
        target.mInitView = null;
    }
}
