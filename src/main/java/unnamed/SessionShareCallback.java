package unnamed;

import android.graphics.Bitmap;

/**
 * 分享到微信(会话)回调
 */

final class SessionShareCallback implements BitmapCallback {

    private ShareDialogListener owner;
    SessionShareCallback(ShareDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoaded(Bitmap bitmap) {
        // Scene 0 is a chat session. A null bitmap still shares, just without a thumbnail.
        ShareHelper.shareWebpage(0, owner.targetUrl, owner.title, owner.description, bitmap);
    }

    @Override
    public final void onFailure() {
        // A failed thumbnail load only shows a toast, and nothing is shared.
        ViewUtils.showCustomToast(ViewUtils.getString4(2131099999));
    }
}
