package com.quatavik.phone.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.ViewUtils;

/**
 * TextView drawn in the icon font (fonts/107RoomIcon.ttf); setIcon takes the glyph's hex code,
 * for example "e60c".
 */
public class IconTextView extends TextView {

    public IconTextView(Context context) {
        super(context);
        init();
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (!isInEditMode()) {
            ViewUtils.applyIconFont(this);
        }
    }

    public void setIcon(String hex) {
        ViewUtils.setIconText(this, hex);
    }
}
