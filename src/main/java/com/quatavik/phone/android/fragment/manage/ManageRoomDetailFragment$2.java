/*
 * Finishes a save once the picture upload ends. On failure it closes the loading dialog and shows
 * the error. On success it combines the URLs that were already online with the uploaded keys
 * through TextHelper.joinPipe, stores the result on both the fragment and the room, and continues
 * with confirmLeave using the saveAfter flag captured when saveRoom started.
 */
package com.quatavik.phone.android.fragment.manage;

import com.quatavik.phone.android.bean.PictureSource;

import java.util.ArrayList;
import java.util.List;

import unnamed.ErrorInfo;
import unnamed.TextHelper;
import unnamed.UploadWithPicturesListener;
import unnamed.ViewUtils;

final class ManageRoomDetailFragment$2 implements UploadWithPicturesListener {
    private ManageRoomDetailFragment fragment;
    private List onlinePhotos;
    private boolean saveAfter;

    ManageRoomDetailFragment$2(ManageRoomDetailFragment fragment, List onlinePhotos, boolean saveAfter) {
        this.fragment = fragment;
        this.onlinePhotos = onlinePhotos;
        this.saveAfter = saveAfter;
    }

    @Override
    public final void onFailure(ErrorInfo errorInfo) {
        fragment.dismissLoadingDialog();
        ViewUtils.showErrorInfo(fragment.getActivity(), errorInfo);
    }

    @Override
    public final void onSuccess(List<String> keys, List<PictureSource> pictures) {
        // Online URLs go first, so existing pictures stay ahead of new ones; for example, URLs [a]
        // and keys [b, c] are joined in the order a, b, c.
        List<String> photos = new ArrayList<String>();
        photos.addAll(onlinePhotos);
        photos.addAll(keys);
        fragment.photos = TextHelper.joinPipe(photos);
        fragment.room.setPhotos(fragment.photos);
        fragment.confirmLeave(saveAfter);
    }
}
