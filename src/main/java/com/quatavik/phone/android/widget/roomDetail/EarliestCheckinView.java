package com.quatavik.phone.android.widget.roomDetail;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.SuiteItem;

import unnamed.AppUtils;

/**
 * The earliest day the house can be moved into.
 */
public class EarliestCheckinView extends LinearLayout {

    public EarliestCheckinView(Context context) {
        super(context);
        inflate(context, R.layout.item_detail_checkin, this);
    }

    public void setData(SuiteItem suiteItem) {
        String checkinTime = AppUtils.formatDate(suiteItem.getHouse().getCheckinTime(), "yyyyMMdd", "yyyy/MM/dd");
        ((TextView) findViewById(R.id.detail_checkin_text)).setText(checkinTime);
    }
}
