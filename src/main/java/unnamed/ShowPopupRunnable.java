/*
 * Shows an app popup in the given activity according to its type. Text popups go to a plain alert,
 * and image popups get a custom dialog sized from the screen width. Any other type shows nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quatavik.phone.android.bean.AppPopup;
import com.quatavik.phone.android.widget.IconTextView;

import java.util.Map;

/**
 * 展示弹窗的通用辅助类
 */
public final class ShowPopupRunnable implements Runnable {

    private AppPopup popup;
    private Activity activity;

    public ShowPopupRunnable(AppPopup popup, Activity activity) {
        this.popup = popup;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (AppPopup.PopupType.TEXT.ordinal() == popup.getType()) {
            // 文字
            AppUtils.showAlert(activity, popup.getTitle(), popup.getDescription(),
                    true, false, 0);
        } else if (AppPopup.PopupType.IMAGE.ordinal() == popup.getType()) {
            // 图片
            AlertDialog dialog = new AlertDialog.Builder(activity).create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            // The dialog is shown first because AlertDialog installs its own content when it is
            // created during show, and that would override a content view set earlier.
            dialog.show();

            Window window = dialog.getWindow();
            window.setContentView(2130903124);

            // 图片宽度为屏幕宽度的70%,高宽比1.5
            int imageWidth = (int) (GlobalParams.screenWidth * 0.7f);
            // Example: a screenWidth of 1080 gives an imageWidth of 756 and an imageHeight of
            // 1134.
            int imageHeight = (int) (imageWidth * 1.5f);

            FrameLayout container = (FrameLayout) window.findViewById(2131362059);
            ViewGroup.LayoutParams containerParams = container.getLayoutParams();
            // The container is the image size plus twice the same dimension; for a dimension of 20
            // and the example above, that is 796 by 1174.
            containerParams.width = ViewUtils.getDimensionPixelSize(2131296361) * 2 + imageWidth;
            containerParams.height = ViewUtils.getDimensionPixelSize(2131296361) * 2 + imageHeight;
            container.setLayoutParams(containerParams);

            SimpleDraweeView imageView = (SimpleDraweeView) window.findViewById(2131362060);
            FrameLayout.LayoutParams imageParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            imageParams.width = imageWidth;
            imageParams.height = imageHeight;
            imageView.setLayoutParams(imageParams);

            String image = popup.getImage();
            String targetUri = popup.getTargetUri();
            Map<String, String> targetParams = popup.getTargetParams();

            // An empty image leaves the view without a source, and an empty target leaves it
            // unclickable. A target that is set opens through UrlClickListener, which also closes
            // the dialog.
            if (!TextUtils.isEmpty(image)) {
                imageView.setImageURI(Uri.parse(image));
            }
            if (!TextUtils.isEmpty(targetUri)) {
                imageView.setOnClickListener(new UrlClickListener(targetUri, targetParams, dialog));
            }

            ((IconTextView) window.findViewById(2131362061)).setOnClickListener(new DismissDialogClickListener(dialog));
        }
    }
}
