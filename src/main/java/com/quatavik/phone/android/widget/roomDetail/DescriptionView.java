package com.quatavik.phone.android.widget.roomDetail;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.SuiteItem;

/**
 * The landlord's description of the house.
 */
public class DescriptionView extends LinearLayout {

    public DescriptionView(Context context) {
        super(context);
        inflate(context, R.layout.item_detail_description, this);
    }

    public void setData(SuiteItem suiteItem) {
        String description = suiteItem.getHouse().getDescription();
        ((TextView) findViewById(R.id.detail_description_text)).setText(description == null ? "" : description);
    }
}
