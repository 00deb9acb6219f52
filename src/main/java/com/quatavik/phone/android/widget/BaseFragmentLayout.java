package com.quatavik.phone.android.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.quatavik.phone.android.R;

/**
 * Content frame of a BaseFragment: the fragment's layout, with a loading/error page over it that
 * stays hidden until BaseFragment shows it.
 */
public class BaseFragmentLayout extends FrameLayout {
    public View loadingView;

    public BaseFragmentLayout(Context context, int layoutResId) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        addView(inflater.inflate(layoutResId, this, false), new FrameLayout.LayoutParams(-1, -1));
        loadingView = inflater.inflate(R.layout.view_home_net_error, this, false);
        loadingView.setVisibility(View.INVISIBLE);
        addView(loadingView, new FrameLayout.LayoutParams(-1, -1));
    }
}
