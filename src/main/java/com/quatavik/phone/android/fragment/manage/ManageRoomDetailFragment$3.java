/*
 * Handles the two callbacks of the leave-confirmation dialog that confirmLeave shows. onCancel
 * closes the dialog and submits the room. onCancel2 closes it, rolls the room back to the clone
 * taken in onCreate, takes a room that saveRoom created out of rooms, and returns to the room
 * list.
 */
package com.quatavik.phone.android.fragment.manage;

import android.app.AlertDialog;

import unnamed.DialogCallback;

final class ManageRoomDetailFragment$3 implements DialogCallback {
    private ManageRoomDetailFragment fragment;

    ManageRoomDetailFragment$3(ManageRoomDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(AlertDialog dialog) {
        dialog.dismiss();
        fragment.submit();
    }

    @Override
    public final void onCancel2(AlertDialog dialog) {
        dialog.dismiss();
        if (fragment.room != null && fragment.originalRoom != null) {
            fragment.room.copy(fragment.originalRoom);
        }
        if (fragment.newRoom) {
            fragment.rooms.remove(fragment.room);
        }
        fragment.backToList();
    }
}
