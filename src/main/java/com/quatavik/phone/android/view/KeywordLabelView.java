/*
 * A keyword label with text and an optional icon that removes itself from its parent when tapped
 * and then tells its OnRemoveListener. Its click listener is the label itself, set in initView and
 * switched on or off by setCanClick.
 */
package com.quatavik.phone.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatavik.phone.android.R;

import unnamed.OnRemoveListener;

public class KeywordLabelView extends LinearLayout implements View.OnClickListener {
    private TextView label;
    private View icon;
    private OnRemoveListener removeListener;

    public KeywordLabelView(Context context) {
        super(context);
        initView(context);
    }

    public KeywordLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.label_general_keyword, this);
        label = (TextView) findViewById(R.id.label);
        icon = findViewById(R.id.label_icon);
        setOnClickListener(this);
    }

    public final String getText() {
        return label.getText().toString();
    }

    /**
     * v is this label, so it is detached from its parent before the listener runs, and the
     * listener sees the parent without it.
     */
    @Override
    public void onClick(View v) {
        ((ViewGroup) v.getParent()).removeView(v);
        if (removeListener != null) {
            removeListener.onRemove();
        }
    }

    /**
     * Holds one listener; a later call replaces it, and null turns the callback off.
     */
    public void setOnRemoveListner(OnRemoveListener listener) {
        this.removeListener = listener;
    }

    public void setText(String txt) {
        label.setText(txt);
    }

    public void setIconVisible(boolean visible) {
        icon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** A label that can't be clicked stays in place when tapped. */
    public void setCanClick(boolean canClick) {
        setOnClickListener(canClick ? this : null);
        setClickable(canClick);
    }

}
