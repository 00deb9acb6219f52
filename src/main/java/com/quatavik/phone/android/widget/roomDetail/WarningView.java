package com.quatavik.phone.android.widget.roomDetail;

import android.content.Context;
import android.widget.LinearLayout;

import com.quatavik.phone.android.R;

/**
 * Safety notice card of the house detail; the page sets what a click does.
 */
public class WarningView extends LinearLayout {

    public WarningView(Context context) {
        super(context);
        inflate(context, R.layout.item_detail_warning, this);
    }
}
