/*
 * Inflates a layout with a title, a description and three scheme entries, fills it from an Empty
 * bean, and on a tap opens the matching scheme through SchemeRouter with the stored bundle.
 * onClick reads empty and bundle directly, so setData with a non-null Empty has to come before any
 * tap. Each scheme entry is hidden when its scheme string is null or empty.
 */
package com.quatavik.phone.android.widget;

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

import unnamed.Logger;
import unnamed.SchemeRouter;
import unnamed.ViewUtils;

/**
 * Empty Component
 */
public class EmptyView extends LinearLayout implements View.OnClickListener {

    private TextView titleView;// 标题
    private TextView desView;// 描述
    private FancyButton schemeAButton;// scheme的描述
    private TextView schemeBView;
    private TextView schemeCView;

    /**
     * Passed unchanged to whichever scheme is opened; it is replaced only by a call to setData
     * with a non-null Empty.
     */
    private Bundle bundle;

    private Empty empty;

    public EmptyView(Context context) {
        super(context);
        initViews(context);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflates into this layout as root, so the returned view is this and the lookups below
        // find the inflated children.
        View view = LayoutInflater.from(context).inflate(2130903131, this);
        titleView = (TextView) view.findViewById(R.id.tv_empty_title);
        desView = (TextView) view.findViewById(R.id.tv_empty_des);
        schemeAButton = (FancyButton) view.findViewById(R.id.fb_empty_scheme_one);
        schemeBView = (TextView) view.findViewById(R.id.tv_empty_scheme_two);
        schemeCView = (TextView) view.findViewById(R.id.tv_empty_scheme_three);

        // All three entries share one listener; onClick tells them apart by view id.
        schemeAButton.setOnClickListener(this);
        schemeBView.setOnClickListener(this);
        schemeCView.setOnClickListener(this);
    }

    /**
     * A null Empty is ignored and the previous data stays. Each view is shown or hidden to match
     * the fields of the given Empty.
     */
    public final void setData(Empty mempty, Bundle bundle) {
        if (mempty != null) {
            this.empty = mempty;
            this.bundle = bundle;
            if (empty != null) {
                // String.valueOf turns a null field into the text "null". For the title and
                // description this is hidden, because the checks below hide views whose field is
                // empty or null.
                titleView.setText(String.valueOf(empty.getTitle()));
                desView.setText(String.valueOf(empty.getDes()));
                // The scheme entries show the description fields, but their visibility below
                // follows the scheme fields. A scheme with an empty description is still shown.
                schemeAButton.setText(String.valueOf(empty.getSchemeDesA()));
                schemeBView.setText(String.valueOf(empty.getSchemeDesB()));
                schemeCView.setText(String.valueOf(empty.getSchemeDesC()));
            }
            if (!TextUtils.isEmpty(mempty.getTitle())) {
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(mempty.getDes())) {
                desView.setVisibility(View.VISIBLE);
            } else {
                desView.setVisibility(View.GONE);
            }
            // For example, an Empty with only getSchemeA() set leaves just the first button
            // visible, so only fb_empty_scheme_one can reach onClick.
            if (!TextUtils.isEmpty(mempty.getSchemeA())) {
                schemeAButton.setVisibility(View.VISIBLE);
            } else {
                schemeAButton.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(mempty.getSchemeB())) {
                schemeBView.setVisibility(View.VISIBLE);
            } else {
                schemeBView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(mempty.getSchemeC())) {
                schemeCView.setVisibility(View.VISIBLE);
            } else {
                schemeCView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isFastClick()) return;
        switch (v.getId()) {
            case R.id.fb_empty_scheme_one:
                // The log line reads the "edit" flag and dumps the bundle after the scheme is
                // opened, so it records what was passed along.
                SchemeRouter.openScheme(empty.getSchemeA(), bundle);
                Logger.debug("EmptyView",
                    "mBundle.getBoolean(Constants.KEY_EDIT):" + bundle.getBoolean("edit") + bundle
                        .toString());
                break;
            case R.id.tv_empty_scheme_two:
                SchemeRouter.openScheme(empty.getSchemeB(), bundle);
                Logger.debug("EmptyView",
                    "mBundle.getBoolean(Constants.KEY_EDIT):" + bundle.getBoolean("edit") + bundle
                        .toString());
                break;
            case R.id.tv_empty_scheme_three:
                SchemeRouter.openScheme(empty.getSchemeC(), bundle);
                Logger.debug("EmptyView",
                    "mBundle.getBoolean(Constants.KEY_EDIT):" + bundle.getBoolean("edit") + bundle
                        .toString());
                break;
        }
    }
}
