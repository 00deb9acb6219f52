/*
 * Uploads local image files with the Qiniu UploadManager and reports the results to listeners.
 * uploadImages first asks for a token through PictureTokenListener, while uploadFiles receives a
 * token directly. Both go through uploadFilesInternal, which resets pendingPaths and completedKeys
 * and calls uploadFile per path. Each successful upload adds its key, and onSuccess fires once the
 * key count reaches the path count. uploadFiles then posts the joined keys to postPath and
 * attaches the returned urls to PictureSource records. Every caller shares the one instance from
 * getInstance, so the batch state is that of the batch started last.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.PictureSource;
import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.common.Zone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class ImageUploader {

    /**
     * Built once for the class: chunk size 262144 bytes, put threshold 524288 bytes, connect and
     * response timeouts of 10 and 30, and the zone from uploadZone.
     */
    private static Configuration defaultConfig = new Configuration.Builder().chunkSize(256 * 1024).putThreshhold(512 * 1024).connectTimeout(10).responseTimeout(30).zone(uploadZone()).dns(null).build();

    /**
     * Uploads go to the app's own server (ApiPaths.HOST + "/qiniu/upload"), resolved by the system
     * DNS (dns(null)), not to Qiniu's cloud.
     */
    public static Zone uploadZone() {
        // One address serves as both the main and the backup zone address, and the empty array
        // lists no extra hosts.
        ServiceAddress address = new ServiceAddress(ApiPaths.HOST + "/qiniu/upload", new String[0]);
        return new Zone(address, address);
    }

    private static ImageUploader instance;

    private ImageUploader() {}

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static ImageUploader getInstance() {
        if (instance == null) {
            instance = new ImageUploader();
        }
        return instance;
    }

    /**
     * Also read by FileTokenListener and PictureTokenListener to parse their replies.
     */
    Gson gson = new Gson();
    public UploadManager uploader = new UploadManager(defaultConfig);

    /**
     * The cancellation signal always answers false, so no upload is cancelled through these
     * options.
     */
    public UploadOptions uploadOptions = new UploadOptions(null, null, false, null, new UpCancellationSignal() {
        @Override
        public boolean isCancelled() {
            return false;
        }
    });

    /**
     * Keys of the uploads that have finished in the current batch. It is cleared when a batch
     * starts, and the list itself is what onSuccess receives.
     */
    List<String> completedKeys = new ArrayList<String>();

    boolean uploading = false;
    /**
     * Paths of the current batch; its size is the completion target in uploadFile.
     */
    List<String> pendingPaths;

    /**
     * Starts one asynchronous put and reports through listener from the completion handler.
     * Success is reported once for the whole batch, while failure is reported per file.
     */
    final void uploadFile(String token, final String key, String fileFullPath, final UploadListener listener) {
        if (uploader == null) {
            uploader = new UploadManager(defaultConfig);
        }
        // Empty input shows a toast, reports a failure to the listener and returns.
        if (TextUtils.isEmpty(fileFullPath) || TextUtils.isEmpty(key) || TextUtils.isEmpty(token)) {
            ViewUtils.showCustomToast(ViewUtils.getString4(R.string.u_str_post_text_error));
            ErrorInfo error = new ErrorInfo();
            error.code = ApiErrorCode.S_QINIU_FAIL.getCode() + "";
            error.message = ApiErrorCode.S_QINIU_FAIL.getMsg();
            listener.onFailure(error);
            return;
        }
        uploader.put(fileFullPath, key, token, new UpCompletionHandler() {
            @Override
            public void complete(final String key, ResponseInfo uploadResult, JSONObject jsonObject) {
                Logger.debug("UploadUtil", "upload response:" + jsonObject);
                Logger.debug("UploadUtil", "upload key:" + key);
                Logger.debug("UploadUtil", "upload info.isOK:" + uploadResult.isOK());
                if (uploadResult.isOK()) {
                    completedKeys.add(key);
                    Logger.debug("UploadUtil", "addCompleteKey key:" + key);
                    // With 3 pending paths, the third successful completion calls onSuccess. A
                    // batch with two failed files calls onFailure twice and never reaches
                    // onSuccess, because failures add no key.
                    if (completedKeys.size() >= pendingPaths.size()) {
                        listener.onSuccess(completedKeys);
                    }
                } else {
                    ErrorInfo error = new ErrorInfo();
                    error.code = ApiErrorCode.S_QINIU_FAIL.getCode() + "";
                    error.message = ApiErrorCode.S_QINIU_FAIL.getMsg();
                    listener.onFailure(error);
                }
            }
        }, uploadOptions);
    }

    /**
     * Resets the shared batch state and then starts one upload per path. It also records a
     * PictureSource for each path in sources, which the callers later fill with urls.
     */
    void uploadFilesInternal(String token, String imageKeyPattern, List<String> paths, int offset, List<PictureSource> sources, UploadListener listener) {
        uploading = false;
        pendingPaths = paths;
        completedKeys.clear();

        // An empty list shows a toast and returns without calling the listener, leaving sources
        // untouched.
        if (ListUtils.isEmpty(paths)) {
            ViewUtils.showCustomToast(ViewUtils.getString4(R.string.u_str_post_text_error));
            return;
        }
        for (int index = 0; index < paths.size(); index++) {
            String fileFullPath = paths.get(index);
            // The key number is 100 * offset + index, so offset 2 and index 3 give 203, and offset
            // 0 gives 0, 1, 2. Batches with different offsets get different keys while each holds
            // fewer than 100 files.
            String key = String.format(imageKeyPattern, (100*offset + index));
            uploadFile(token, key, fileFullPath, listener);
            // Each source starts with an empty url; the reply to the later post fills it in.
            sources.add(new PictureSource(fileFullPath, key, ""));
        }
    }

    /**
     * Asks tokenPath for a token first. PictureTokenListener then uploads the files and posts
     * their keys to postPath.
     */
    public final void uploadImages(String tokenPath, List<String> paths, String postPath, UploadWithPicturesListener listener) {
        // tokenPath is both the request path and the path used for error lookup.
        ServiceApi.postDefault(tokenPath, new PictureTokenListener(this, paths, postPath, listener, tokenPath));
    }

    /**
     * Uploads the files with an existing token. After every file is stored, it posts the keys to
     * postPath and delivers the returned urls together with the PictureSource records built here.
     */
    public final void uploadFiles(String token, String imageKeyPattern, List<String> paths, int offset, final String postPath, final UploadWithPicturesListener listener) {
        final List<PictureSource> list = new ArrayList<PictureSource>();
        uploadFilesInternal(token, imageKeyPattern, paths, offset, list, new UploadListener() {
            @Override
            public void onSuccess(List<String> urls) {
                // The completed keys are joined into a single string by TextHelper.joinPipe and
                // sent as the post parameter.
                final String postCallback = TextHelper.joinPipe(urls);
                Logger.debug("UploadUtil", postCallback);
                ListUtils.printList(list, "UploadUtil");
                try {
                    ServiceApi.getInstance().postWithParam(postPath, postCallback, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Logger.debug("UploadUtil", "postUploadFile:" + response);
                            JsonObject json = gson.fromJson(response, JsonObject.class);
                            // A nonzero status is looked up by postPath without ApiPaths.HOST and
                            // the server's reason, or "" when the reason field is absent.
                            if (json.get("status").getAsInt() != 0) {
                                Logger.debug("UploadUtil", "postUploadFile fail");

                                ErrorInfo error = ErrorRecordLoader.queryError(postPath.replace(ApiPaths.HOST, ""), json.has("reason") ? json.get("reason").getAsString() : "");
                                listener.onFailure(error);
                                return;
                            }
                            // The images field is split back into separate urls.
                            List<String> urls = TextHelper.splitPipe(json.get("images").getAsString());
                            if (ListUtils.isEmpty(urls)) {
                                ViewUtils.showCustomToast(ViewUtils.getString4(R.string.u_str_post_text_error));
                            } else {
                                for (int index = 0; index < urls.size(); index++) {
                                    String url = urls.get(index);
                                    // If no sources were recorded, a toast is shown and matching
                                    // stops, but onSuccess still runs below.
                                    if (ListUtils.isEmpty(list)) {
                                        ViewUtils.showCustomToast(ViewUtils.getString4(R.string.u_str_post_text_error));
                                        break;
                                    }
                                    for (int i2 = 0; i2 < list.size(); i2++) {
                                        PictureSource upLoadSource = list.get(i2);
                                        // Matching is by substring: a url receives a source's key
                                        // when the url contains that key, e.g. key img_1 matches
                                        // ".../img_1.jpg".
                                        if (url.contains(upLoadSource.getKey())) {
                                            upLoadSource.setUrl(url);
                                        }
                                    }
                                }
                            }
                            ListUtils.printList(list, "UploadUtil");
                            // Runs after an empty url list as well, once its toast has been shown.
                            listener.onSuccess(urls, list);
                        }
                    });
                } catch (Exception e) {
                    // Covers exceptions thrown while the post is issued; the request is reported
                    // as failed with an empty reason.
                    e.printStackTrace();
                    ViewUtils.showCustomToast(ViewUtils.getString4(R.string.u_str_post_text_no_data));
                    listener.onFailure(ErrorRecordLoader.queryError(postPath.replace(ApiPaths.HOST, ""), ""));
                    return;
                }
            }

            @Override
            public void onFailure(ErrorInfo error) {
                listener.onFailure(error);
            }
        });
    }
}
