package com.quatavik.phone.android.widget.roomDetail;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.SuiteItem;
import com.quatavik.phone.android.widget.HorizontalListView;

import unnamed.CotenantAdapter;

/**
 * Co-tenants of a whole-house listing: who else wants to share it, one avatar each. The detail
 * page handles taps on the avatars and calls setData again after joining or leaving.
 */
public class ShareHouseView extends LinearLayout {

    public ShareHouseView(Context context) {
        super(context);
        inflate(context, R.layout.item_detail_share_house, this);
    }

    public void setData(SuiteItem suiteItem) {
        int count = suiteItem.getCotenants() == null ? 0 : suiteItem.getCotenants().size();
        ((TextView) findViewById(R.id.detail_share_house_count)).setText(String.format("%d人想合租", count));
        ((TextView) findViewById(R.id.detail_share_house_state)).setText(
                Boolean.TRUE.equals(suiteItem.getIsCotenant()) ? "已标记合租" : "我也想合租");
        if (suiteItem.getCotenants() != null) {
            ((HorizontalListView) findViewById(R.id.view_horizontal_list)).setAdapter(new CotenantAdapter(suiteItem.getCotenants()));
        }
    }
}
