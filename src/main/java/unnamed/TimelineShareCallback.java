/*
 * Image-load listener for a WeChat timeline share. A loaded thumbnail triggers shareWebpage with
 * scene 1 and the owner's link, title and description; a null bitmap still shares, just without a
 * thumbnail. A failed load only shows a toast and shares nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 分享到微信(朋友圈)回调
 */

final class TimelineShareCallback extends SimpleImageLoadingListener {

    private ShareDialogListener owner;
    TimelineShareCallback(ShareDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        ShareHelper.shareWebpage(1, owner.targetUrl, owner.title, owner.description, bitmap);
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        ViewUtils.showCustomToast(ViewUtils.getString4(2131099999));
    }
}
