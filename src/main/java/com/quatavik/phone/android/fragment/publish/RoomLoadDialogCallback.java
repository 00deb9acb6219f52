/*
 * Applies the answer to the clear-rooms prompt that a rent-type switch raises.
 */
package com.quatavik.phone.android.fragment.publish;

import android.app.AlertDialog;
import android.view.View;

import com.quatavik.phone.android.bean.LandlordRoomItem;

import unnamed.DialogCallback;
import unnamed.UserDbHelper;

final class RoomLoadDialogCallback implements DialogCallback {
    private RoomLoadCallback callback;

    RoomLoadDialogCallback(RoomLoadCallback callback) {
        this.callback = callback;
    }

    /** 删除房间，切换 */
    @Override
    public final void onCancel(AlertDialog dialog) {
        dialog.dismiss();
        // Deletes every locally saved room, then shows the layout for the new rent type held in
        // state.
        UserDbHelper.getInstance(callback.fragment.getActivity()).clearTable(LandlordRoomItem.class);
        callback.fragment.byHouseLayout.setVisibility(callback.state == 0 ? View.VISIBLE : View.GONE);
        callback.fragment.byRoomLayout.setVisibility(callback.state != 0 ? View.VISIBLE : View.GONE);
    }

    /** 放弃，重置到初始选项 */
    @Override
    public final void onCancel2(AlertDialog dialog) {
        dialog.dismiss();
        // Puts the toggle back on the previous index and shows that index's layout, so the form
        // again matches the rent type the rooms were saved under.
        callback.fragment.rentTypeToggle.setItemSelected(callback.index);
        callback.fragment.byHouseLayout.setVisibility(callback.index == 0 ? View.VISIBLE : View.GONE);
        callback.fragment.byRoomLayout.setVisibility(callback.index != 0 ? View.VISIBLE : View.GONE);
    }
}
