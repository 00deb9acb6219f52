/*
 * Handles taps in the three-item share dialog that ShareHelper.showShareDialog builds, and holds
 * the link, title, description and image path to share. Positions 0 and 1 load a square thumbnail
 * of THUMB_SIZE pixels and hand it to the timeline or chat callback, which reads this object's
 * package-private fields. Position 2 passes the thumbnail URL straight to the QQ share without
 * loading it.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.nostra13.universalimageloader.core.ImageLoader;

final class ShareDialogListener implements android.widget.AdapterView.OnItemClickListener {

    final String title;
    final String targetUrl;
    final String description;
    private String imagePath;

    ShareDialogListener(String imagePath, String targetUrl, String title, String description) {
        this.imagePath = imagePath;
        this.targetUrl = targetUrl;
        this.title = title;
        this.description = description;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Positions must match the icon order in showShareDialog; any other position does nothing.
        switch (i) {
            case 0:
                ImageLoader.getInstance().loadImage(AppUtils.buildThumbUrl(imagePath, 0, ShareHelper.THUMB_SIZE, ShareHelper.THUMB_SIZE),
                        new TimelineShareCallback(this));
                break;
            case 1:
                ImageLoader.getInstance().loadImage(AppUtils.buildThumbUrl(imagePath, 0, ShareHelper.THUMB_SIZE, ShareHelper.THUMB_SIZE),
                        new SessionShareCallback(this));
                break;
            case 2:
                ShareHelper.shareToQq(AppUtils.buildThumbUrl(imagePath, 0, ShareHelper.THUMB_SIZE, ShareHelper.THUMB_SIZE), targetUrl, title, description);
                break;
            default:
                break;
        }
    }
}
