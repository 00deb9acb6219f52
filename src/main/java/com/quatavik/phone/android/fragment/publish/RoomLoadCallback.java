/*
 * Decides what happens when a saved suite's rent type is switched. With no saved rooms, the layout
 * for the new type is shown at once; with rooms, a dialog asks before going on.
 */
package com.quatavik.phone.android.fragment.publish;

import android.view.View;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.LandlordRoomItem;

import java.util.List;

import unnamed.AppUtils;
import unnamed.LandlordRoomListCallback;

final class RoomLoadCallback implements LandlordRoomListCallback {
    final HouseInfoFragment fragment;
    /**
     * state is the newly selected rent-type index and index is the previous one. Both are kept so
     * RoomLoadDialogCallback can apply or restore them.
     */
    final int state, index;

    RoomLoadCallback(HouseInfoFragment fragment, int currentIndex, int lastIndex) {
        this.fragment = fragment;
        this.state = currentIndex;
        this.index = lastIndex;
    }

    /** 切换 */
    @Override
    public final void onEmpty() {
        // Index 0 shows the by-house layout; any other index shows the by-room layout.
        fragment.byHouseLayout.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        fragment.byRoomLayout.setVisibility(state != 0 ? View.VISIBLE : View.GONE);
    }

    /** 弹出对话框 */
    @Override
    public final void onLoaded(List<LandlordRoomItem> rooms) {
        // The rooms themselves are not used; only their presence triggers the prompt.
        AppUtils.showConfirmDialog(fragment.getActivity(), null,
                fragment.getString(R.string.label_prompt),
                fragment.getString(R.string.message_clear_room),
                fragment.getString(R.string.label_cancel),
                new RoomLoadDialogCallback(this));
    }
}
