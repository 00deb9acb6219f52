/*
 * Fragment that shows a single EmptyView built from an Empty object passed in its arguments under
 * the "empty" key. It overrides onCreateView without calling BaseFragment's version, so the base
 * layout, refresh header and loading overlay are not set up.
 */
package com.quatavik.phone.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quatavik.phone.android.bean.Empty;
import com.quatavik.phone.android.widget.EmptyView;

public class EmptyFragment extends BaseFragment {
    private Empty empty;

    public static EmptyFragment newInstance(Empty empty) {
        EmptyFragment fragment = new EmptyFragment();
        Bundle args = new Bundle();
        args.putSerializable("empty", empty);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Writes "empty" into the caller's bundle and uses that same bundle as the arguments, so any
     * other keys in it reach EmptyView too.
     */
    public static EmptyFragment newInstance(Empty empty, Bundle args) {
        EmptyFragment fragment = new EmptyFragment();
        args.putSerializable("empty", empty);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            empty = (Empty) args.getSerializable("empty");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EmptyView emptyView = new EmptyView(getActivity());
        // Passes the whole arguments bundle along with the Empty object; empty stays null when no
        // arguments were set.
        emptyView.setData(empty, getArguments());
        return emptyView;
    }
}
