/*
 * Receives the result of a picture upload for one of ManageOtherRoomFragment's photo lists. Both
 * outcomes close the loading dialog that the fragment opened before uploading. A failure shows the
 * error, and a success appends the uploaded entries to the list the adapter displays, then
 * refreshes it.
 */
package com.quatavik.phone.android.fragment.manage;

import com.quatavik.phone.android.bean.PictureSource;

import java.util.ArrayList;
import java.util.List;

import unnamed.ErrorInfo;
import unnamed.PictureGridAdapter;
import unnamed.UploadWithPicturesListener;
import unnamed.ViewUtils;

/**
 * 图片上传回调
 */
final class ManageOtherRoomFragment$1 implements UploadWithPicturesListener
{
	ManageOtherRoomFragment$1(ManageOtherRoomFragment paramManageOtherRoomFragment, ArrayList paramArrayList, PictureGridAdapter paramAdapter)
	{
		this.fragment = paramManageOtherRoomFragment;
		this.pictures = paramArrayList;
		this.adapter = paramAdapter;
	}

	@Override
	public final void onFailure(ErrorInfo paramErrorInfo)
	{
		this.fragment.dismissLoadingDialog();
		ViewUtils.showErrorInfo(this.fragment.getActivity(), paramErrorInfo);
	}

	@Override
	public final void onSuccess(List<String> paramList, List<PictureSource> paramList2)
	{
		this.fragment.dismissLoadingDialog();
        // Only the PictureSource list is used. pictures is the same object the adapter renders, so
        // the refresh shows the appended entries.
        this.pictures.addAll(paramList2);
        this.adapter.notifyDataSetChanged();
	}

    private ManageOtherRoomFragment fragment;
    private PictureGridAdapter      adapter;
    private ArrayList               pictures;
}
