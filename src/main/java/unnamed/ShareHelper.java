/*
 * Shares web pages to WeChat and QQ and builds the share picker dialog. showShareDialog opens a
 * three-icon list whose ShareDialogListener either loads a thumbnail and then calls shareWebpage
 * with a WeChat scene, or calls shareToQq directly. shareWebpage checks that the WeChat package is
 * installed before it builds a request. shareToQq packs a bundle and posts a QqShareTask to the QQ
 * SDK's main handler.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.quatavik.phone.android.BaseApplication;
import com.quatavik.phone.android.bean.AppText;
import com.quatavik.phone.android.bean.DialogIcon;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享
 */

public final class ShareHelper {

    /**
     * getShareTitle returns this when it is non-empty; otherwise it looks the title up through
     * TextProvider.
     */
    private static String cachedTitle = "";
    /**
     * Used as both width and height of every share thumbnail URL.
     */
    static final int THUMB_SIZE = ViewUtils.dipToPx(50);

    public static String getShareTitle() {
        String title;
        if (!TextUtils.isEmpty(cachedTitle)) {
            title = cachedTitle;
        } else {
            // The new instance is discarded because findById is called statically. A missing entry
            // gives an empty title rather than null.
            new TextProvider();
            AppText text = TextProvider.findById(9);
            title = "";
            if (text != null) title = text.getTitle();
        }
        return title;
    }

    /**
     * 分享页面到微信
     *
     * @param scene 发送的目标场景 0:会话 1:朋友圈 2:收藏
     */
    public static void shareWebpage(int scene, String url, String title, String description, Bitmap bitmap) {
        // Without the WeChat app installed, a dialog is shown and no request is sent.
        if (!AppUtils.isAppInstalled("com.tencent.mm")) {
            AppUtils.showDialog(BaseApplication.getInstance(), null, ViewUtils.getString4(2131100036), true, false, 0);
        } else {
            IWXAPI api = WXAPIFactory.createWXAPI(BaseApplication.getInstance(), "YOUR_WECHAT_APP_ID");
            WXWebpageObject webpage = new WXWebpageObject();
            // url and title must be non-null, since toString() is called on both.
            webpage.webpageUrl = url.toString();

            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title.toString();
            msg.description = description;
            if (null != bitmap) { msg.setThumbImage(bitmap); }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The millisecond timestamp makes each transaction id distinct, for example "webpage"
            // followed by the current time.
            req.transaction = "webpage" + System.currentTimeMillis();
            req.message = msg;
            // The image callbacks pass 0 for chat and 1 for timeline.
            req.scene = scene;

            api.sendReq(req); // 发送请求
        }
    }

    /**
     * 显示分享弹框
     *
     * @param targetUrl             点击分享图片，跳转链接
     * @param title                 分享界面标题
     * @param description           分享界面副标题
     * @param imagePath             分享图片路径
     */
    public static void showShareDialog(String targetUrl, String title, String description, String imagePath) {
        List<DialogIcon> list = new ArrayList<>();
        // List order sets the positions that ShareDialogListener switches on: 0 timeline, 1 chat,
        // 2 QQ.
        list.add(new DialogIcon("e615", 2131230773));
        list.add(new DialogIcon("e612", 2131230773));
        list.add(new DialogIcon("e616", 2131230773));
        AppUtils.showListDialog(BaseApplication.getInstance(), list, new ShareDialogListener(imagePath, targetUrl, title, description), true);
    }

    /**
     * 分享到qq
     *
     * @param imagePath             分享图片路径
     * @param targetUrl             点击分享图片，跳转链接
     * @param title                 分享界面标题
     * @param description           分享界面副标题
     */
    public static void shareToQq(String imagePath, String targetUrl, String title, String description) {
        final Tencent qqApi = Tencent.createInstance("YOUR_QQ_APP_ID", BaseApplication.getInstance());
        final Bundle second = new Bundle();
        second.putInt("req_type", 1);
        second.putString("targetUrl", targetUrl);
        second.putString("title", title);
        // An empty image path leaves imageUrl out of the bundle entirely.
        if(!TextUtils.isEmpty(imagePath)) second.putString("imageUrl", imagePath);
        second.putString("summary", description);
        // shareToQQ runs on the main thread whatever thread calls this method.
        ThreadManager.getMainHandler().post(new QqShareTask(qqApi, second));
    }
}
