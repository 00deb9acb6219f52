/*
 * Shows an empty-state panel with a title, a description, one button and two text links, all
 * inflated from empty_view into this LinearLayout. bindEmpty stores the Empty and the extras,
 * fills every view, and shows or hides each one. onClick later opens the matching scheme of the
 * stored Empty through SchemeRouter, passing the same extras. The three clickable views share this
 * view as their click listener, so the id of the clicked view decides which scheme is opened.
 */
package com.quatavik.phone.android.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.Empty;

import unnamed.ViewUtils;
import unnamed.SchemeRouter;

public class EmptyView extends LinearLayout implements View.OnClickListener {
    private TextView titleView;
    private TextView desView;
    private FancyButton schemeButtonA;
    private TextView schemeTextB;
    private TextView schemeTextC;

    /**
     * The last non-null Empty that was bound; onClick reads its schemes.
     */
    private Empty empty;
    private Bundle extras;

    public EmptyView(Context context) {
        super(context);
        initView(context);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.empty_view, this);
        titleView = (TextView) view.findViewById(R.id.titleView);
        desView = (TextView) view.findViewById(R.id.desView);
        schemeButtonA = (FancyButton) view.findViewById(R.id.schemeButtonA);
        schemeTextB = (TextView) view.findViewById(R.id.schemeTextB);
        schemeTextC = (TextView) view.findViewById(R.id.schemeTextC);
        schemeButtonA.setOnClickListener(this);
        schemeTextB.setOnClickListener(this);
        schemeTextC.setOnClickListener(this);
    }

    /**
     * A null Empty is ignored, and the previous binding stays. Each bind shows or hides every
     * view to match the given Empty.
     */
    public final void bindEmpty(Empty empty, Bundle extras) {
        if (empty == null)
            return;

        this.empty = empty;
        this.extras = extras;

        if (empty != null) {
            // String.valueOf turns null into the text "null"; for the title and description the
            // view is then hidden below, because TextUtils.isEmpty treats null as empty.
            titleView.setText(String.valueOf(empty.getTitle()));
            desView.setText(String.valueOf(empty.getDes()));
            schemeButtonA.setText(String.valueOf(empty.getSchemeDesA()));
            schemeTextB.setText(String.valueOf(empty.getSchemeDesB()));
            schemeTextC.setText(String.valueOf(empty.getSchemeDesC()));
        }

        if (!TextUtils.isEmpty(empty.getTitle())) {
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(empty.getDes())) {
            desView.setVisibility(VISIBLE);
        } else {
            desView.setVisibility(GONE);
        }
        // The button and both links are shown according to their scheme, not their label text, so
        // each one appears only when it has a scheme to open.
        if (!TextUtils.isEmpty(empty.getSchemeA())) {
            schemeButtonA.setVisibility(VISIBLE);
        } else {
            schemeButtonA.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(empty.getSchemeB())) {
            schemeTextB.setVisibility(VISIBLE);
        } else {
            schemeTextB.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(empty.getSchemeC())) {
            schemeTextC.setVisibility(VISIBLE);
        } else {
            schemeTextC.setVisibility(GONE);
        }

    }

    @Override
    public void onClick(View v) {
        // Returns without routing anything when ViewUtils.isFastClick is true.
        if (ViewUtils.isFastClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.schemeButtonA:
                SchemeRouter.openScheme(empty.getSchemeA(), extras);
                break;
            case R.id.schemeTextB:
                SchemeRouter.openScheme(empty.getSchemeB(), extras);
                break;
            case R.id.schemeTextC:
                SchemeRouter.openScheme(empty.getSchemeC(), extras);
                break;
        }
    }
}
