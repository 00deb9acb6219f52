/*
 * Receives the result of uploading newly picked photos for one category of
 * OtherRoomPhotosFragment. The list and adapter belong to the category that started the upload,
 * and the loading dialog is closed on either outcome.
 */
package com.quatavik.phone.android.fragment.publish;

import com.quatavik.phone.android.bean.PictureSource;

import java.util.ArrayList;
import java.util.List;

import unnamed.ErrorInfo;
import unnamed.PictureGridAdapter;
import unnamed.UploadWithPicturesListener;
import unnamed.ViewUtils;

final class OtherRoomPhotosFragment$2 implements UploadWithPicturesListener {
    private OtherRoomPhotosFragment fragment;
    private ArrayList photos;
    private PictureGridAdapter adapter;

    OtherRoomPhotosFragment$2(OtherRoomPhotosFragment otherRoomPhotosFragment, ArrayList arrayList, PictureGridAdapter pictureAdapter) {
        this.fragment = otherRoomPhotosFragment;
        this.photos = arrayList;
        this.adapter = pictureAdapter;
    }

    @Override
    public final void onSuccess(List<String> returnUrls, List<PictureSource> sources) {
        this.fragment.dismissLoadingDialog();
        // The returned PictureSource entries are appended rather than the plain URL list, and
        // existing photos stay in front.
        this.photos.addAll(sources);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onFailure(ErrorInfo error) {
        this.fragment.dismissLoadingDialog();
        ViewUtils.showErrorInfo(this.fragment.getActivity(), error);
    }
}
