/*
 * Opens the detail screen for a tapped list entry, passing its non-zero house and room ids in a
 * bundle with request code 26.
 */
package com.quatavik.phone.android.activity.subscribe;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quatavik.phone.android.bean.HouseListItem;

import unnamed.SchemeRouter;
import unnamed.ViewUtils;

// 点击节点，跳转到对应的 房源详情页
final class SubscribeListActivity$1 implements AdapterView.OnItemClickListener {
    private SubscribeListActivity activity;

    SubscribeListActivity$1(SubscribeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Position 0 is the header view added in onLayoutReady, so it is ignored and every other
        // position is shifted down by one to index the adapter; rapid repeat taps are dropped as
        // well.
        if (ViewUtils.isFastClick() || position == 0) {
            return;
        }
        HouseListItem item = this.activity.adapter.getItemAt(position - 1);
        if (item != null) {
            Bundle bundle = new Bundle();
            // 跳转到房源详情页
            Long houseId = item.getId();
            Long roomId = item.getRoomId();
            // Null or zero ids are left out of the bundle, so an item with only a room id sends
            // just roomId.
            if (houseId != null && houseId != 0) {
                bundle.putString("houseId", String.valueOf(houseId));
            }
            if (roomId != null && roomId != 0) {
                bundle.putString("roomId", String.valueOf(roomId));
            }
            SchemeRouter.openScheme(this.activity, "room107://houseDetail", bundle, 26);
        }
    }
}
