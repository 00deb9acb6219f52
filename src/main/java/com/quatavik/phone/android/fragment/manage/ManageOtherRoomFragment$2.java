/*
 * Handles the two buttons of a dialog for ManageOtherRoomFragment. onCancel closes the dialog and
 * saves the four photo lists through saveSuitePhotos. onCancel2 closes it and replaces the manage
 * container's content with a new ManageRoomListFragment that carries the same statusData.
 */
package com.quatavik.phone.android.fragment.manage;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.quatavik.phone.android.R;

import unnamed.DialogCallback;

/**
 * 管理房源对话框回调：保存照片或返回房间列表
 */
public final class ManageOtherRoomFragment$2 implements DialogCallback
{
	public ManageOtherRoomFragment$2(ManageOtherRoomFragment paramManageOtherRoomFragment)
	{
		this.fragment = paramManageOtherRoomFragment;
	}

	@Override
	public final void onCancel(AlertDialog paramAlertDialog)
	{
		paramAlertDialog.dismiss();
        this.fragment.saveSuitePhotos();
	}

	@Override
	public final void onCancel2(AlertDialog paramAlertDialog)
	{
		paramAlertDialog.dismiss();
		Bundle localBundle = new Bundle();
		localBundle.putSerializable("manageStatusData", this.fragment.statusData);
		ManageRoomListFragment localManageRoomListFragment = new ManageRoomListFragment();
		localManageRoomListFragment.setArguments(localBundle);
		// The parent's child fragment manager is used because manageContainer belongs to the
		// parent container fragment, which adds its pages there.
		FragmentTransaction localFragmentTransaction = this.fragment.getParentFragment().getChildFragmentManager().beginTransaction();
		localFragmentTransaction.replace(R.id.manageContainer, localManageRoomListFragment);
		localFragmentTransaction.commit();
	}

    private ManageOtherRoomFragment fragment;
}
