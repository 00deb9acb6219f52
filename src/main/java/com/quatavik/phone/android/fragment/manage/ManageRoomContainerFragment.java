/*
 * Hosts the room-management pages in manageContainer. On first view creation it adds a
 * ManageRoomListFragment that carries the statusData read from its arguments. Child pages such as
 * ManageOtherRoomFragment later replace each other there through this fragment's child fragment
 * manager. It also passes every activity result it receives to all of its child fragments, which
 * is how results of activities that a child started from this parent reach that child.
 */
package com.quatavik.phone.android.fragment.manage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.fragment.BaseFragment;
import com.quatavik.phone.android.net.response.ManageStatusData;

import java.util.List;

import unnamed.ListUtils;

/**
 * 管理房间子页面容器，将结果转发给子 Fragment
 */
public class ManageRoomContainerFragment extends BaseFragment {

    private ManageStatusData statusData;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every non-null child receives every result whatever its request code, so each child must
        // pick out its own codes and resultCode itself.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (!ListUtils.isEmpty(fragments)) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusData = (ManageStatusData) getArguments().getSerializable("manageStatusData");
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.manage_room_container, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fragment already in the container, such as one the child fragment manager restored
        // after re-creation, is kept, so a second list page is not added on top of it.
        if (getChildFragmentManager().findFragmentById(R.id.manageContainer) != null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("manageStatusData", statusData);
        ManageRoomListFragment fragment = new ManageRoomListFragment();
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.manageContainer, fragment);
        transaction.commit();
    }
}
