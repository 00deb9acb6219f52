/*
 * Image-load listener for a WeChat chat share. A loaded thumbnail triggers shareWebpage with scene
 * 0 and the owner's link, title and description. A failed load only shows a toast and shares
 * nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 分享到微信(会话)回调
 */

final class SessionShareCallback extends SimpleImageLoadingListener {

    private ShareDialogListener owner;
    SessionShareCallback(ShareDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        ShareHelper.shareWebpage(0, owner.targetUrl, owner.title, owner.description, bitmap);
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        ViewUtils.showCustomToast(ViewUtils.getString4(2131099999));
    }
}
