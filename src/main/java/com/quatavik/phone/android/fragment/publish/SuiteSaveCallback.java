/*
 * After a suite is saved, replaces the publish container with RoomInfoListFragment, passes
 * manageAddData along and clears the first stage mark.
 */
package com.quatavik.phone.android.fragment.publish;

import android.os.Bundle;

import com.quatavik.phone.android.R;

import unnamed.AppUtils;
import unnamed.BalancePayCallback;

final class SuiteSaveCallback implements BalancePayCallback {
    private HouseInfoFragment fragment;

    SuiteSaveCallback(HouseInfoFragment fragment) {
        this.fragment = fragment;
    }

    /** 保存成功后，跳到房间列表 */
    @Override
    public final void onSuccess() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("manageAddData", fragment.manageAddData);
        // This local variable shadows the field, so the old fragment is reached through
        // this.fragment below.
        RoomInfoListFragment fragment = new RoomInfoListFragment();
        fragment.setArguments(bundle);
        AppUtils.replaceFragment(this.fragment.getActivity().getSupportFragmentManager(), R.id.activity_publish_container, fragment);
        this.fragment.stageTab.setPositionUnSelected(0);
    }
}
