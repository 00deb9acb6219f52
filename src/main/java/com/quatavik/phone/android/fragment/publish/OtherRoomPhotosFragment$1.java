/*
 * Handles a successful save of the room photos from OtherRoomPhotosFragment by showing
 * RoomInfoListFragment, passing the fragment's manageData under the same key the back button uses.
 */
package com.quatavik.phone.android.fragment.publish;

import android.os.Bundle;

import com.quatavik.phone.android.R;

import unnamed.AppUtils;
import unnamed.BalancePayCallback;

final class OtherRoomPhotosFragment$1 implements BalancePayCallback {
    private OtherRoomPhotosFragment fragment;

    OtherRoomPhotosFragment$1(OtherRoomPhotosFragment otherRoomPhotosFragment) {
        this.fragment = otherRoomPhotosFragment;
    }

    @Override
    public final void onSuccess() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("manageAddData", this.fragment.manageData);
        RoomInfoListFragment roomInfoListFragment = new RoomInfoListFragment();
        roomInfoListFragment.setArguments(bundle);
        AppUtils.replaceFragment(this.fragment.getActivity().getSupportFragmentManager(), R.id.activity_publish_container,
                roomInfoListFragment);
    }
}
