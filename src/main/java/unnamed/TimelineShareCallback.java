package unnamed;

import android.graphics.Bitmap;

/**
 * 分享到微信(朋友圈)回调
 */

final class TimelineShareCallback implements BitmapCallback {

    private ShareDialogListener owner;
    TimelineShareCallback(ShareDialogListener owner) {
        this.owner = owner;
    }

    /**
     * Scene 1 is the timeline. A null bitmap still shares, just without a thumbnail.
     */
    @Override
    public final void onLoaded(Bitmap bitmap) {
        // Runs once the thumbnail bitmap has loaded.
        ShareHelper.shareWebpage(1, owner.targetUrl, owner.title, owner.description, bitmap);
    }

    @Override
    public final void onFailure() {
        ViewUtils.showCustomToast(ViewUtils.getString4(2131099999));
    }
}
