package com.quatavik.phone.android.fragment.publish;

import com.quatavik.phone.android.bean.PictureSource;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiError;
import unnamed.PictureAdapter;
import unnamed.PictureUploadCallback;
import unnamed.ToastHelper;

final class OtherRoomPhotosFragment$2 implements PictureUploadCallback {
    private OtherRoomPhotosFragment fragment;
    /**
     * Holds the category list and adapter chosen when the upload started, so the results land in
     * that category.
     */
    private ArrayList photos;
    private PictureAdapter adapter;

    OtherRoomPhotosFragment$2(OtherRoomPhotosFragment otherRoomPhotosFragment, ArrayList arrayList, PictureAdapter pictureAdapter) {
        this.fragment = otherRoomPhotosFragment;
        this.photos = arrayList;
        this.adapter = pictureAdapter;
    }

    @Override
    public final void onSuccess(List<String> returnUrls, List<PictureSource> sources) {
        // returnUrls is not read; only the returned sources are appended.
        this.fragment.dismissLoadingDialog();
        this.photos.addAll(sources);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onFailure(ApiError error) {
        // Nothing is added to the category; the dialog closes and the error is shown.
        this.fragment.dismissLoadingDialog();
        ToastHelper.showErrorInfo(this.fragment.getActivity(), error);
    }
}
