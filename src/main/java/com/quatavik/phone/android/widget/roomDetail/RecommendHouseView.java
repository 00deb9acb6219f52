package com.quatavik.phone.android.widget.roomDetail;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.HouseListItem;
import com.quatavik.phone.android.bean.SuiteItem;
import com.quatavik.phone.android.widget.ListViewForScrollView;

import unnamed.HouseListAdapter;
import unnamed.SchemeRouter;

/**
 * Houses recommended with this one; a tap opens that house's detail.
 */
public class RecommendHouseView extends LinearLayout {

    public RecommendHouseView(Context context) {
        super(context);
        inflate(context, R.layout.item_detail_recommend_room, this);
    }

    public void setData(SuiteItem suiteItem) {
        final HouseListAdapter adapter = new HouseListAdapter(suiteItem.getRecommendHouses());
        ListViewForScrollView listView = (ListViewForScrollView) findViewById(R.id.detail_recommend_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HouseListItem item = adapter.getItemAt(position);
                Bundle params = new Bundle();
                // Ids that are null or 0 are left out, as on the other house lists.
                if (item.getId() != null && item.getId() != 0) {
                    params.putString("houseId", String.valueOf(item.getId()));
                }
                if (item.getRoomId() != null && item.getRoomId() != 0) {
                    params.putString("roomId", String.valueOf(item.getRoomId()));
                }
                SchemeRouter.openScheme("room107://houseDetail", params);
            }
        });
    }
}
