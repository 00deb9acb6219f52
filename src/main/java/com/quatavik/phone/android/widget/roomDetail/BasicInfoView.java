package com.quatavik.phone.android.widget.roomDetail;

import android.content.Context;
import android.widget.LinearLayout;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.HouseBasicInfo;
import com.quatavik.phone.android.widget.ListViewForScrollView;

import java.util.List;

import unnamed.HouseInfoAdapter;

/**
 * Basic facts of the house detail (layout, area, floor, orientation), one icon row each.
 */
public class BasicInfoView extends LinearLayout {

    public BasicInfoView(Context context) {
        super(context);
        inflate(context, R.layout.item_detail_basic, this);
    }

    public void setData(List<HouseBasicInfo> basicInfos) {
        ListViewForScrollView listView = (ListViewForScrollView) findViewById(R.id.detail_basic_list);
        listView.setAdapter(new HouseInfoAdapter(getContext(), basicInfos));
    }
}
