/*
 * Wraps a single EditText, inflated from the dark-cursor layout into this LinearLayout, and
 * exposes its text as a plain String. Both constructors go through initView, so editText is set
 * before getText or setText can run.
 */
package com.quatavik.phone.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.quatavik.phone.android.R;

public class CustomEditText extends LinearLayout {
    EditText editText;

    public CustomEditText(Context context) {
        super(context);
        initView(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.edittext_cursor_dark, this);
        editText = (EditText) findViewById(R.id.editText);
    }

    /**
     * Converts the Editable to a String, so the caller gets a snapshot that later typing does not
     * change.
     */
    public final String getText() {
        return editText.getText().toString();
    }

    public void setText(String text) {
        editText.setText(text);
    }
}
