/*
 * Handles the token reply started by ImageUploader.uploadImages and drives the rest of the picture
 * upload. On status 0 it calls uploadFilesInternal with offset 0, and when every file is stored it
 * posts the joined keys to postPath. It then attaches the returned image urls to the PictureSource
 * records and passes both lists to the UploadWithPicturesListener. Upload failures, a nonzero
 * status from either request, or an exception while posting or parsing the token reply all reach
 * that listener through onFailure.
 */
package unnamed;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.PictureSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Implemented on the raw Response.Listener type, so onResponse receives Object and casts it to
 * String itself.
 */
public final class PictureTokenListener implements Response.Listener {
    private String errorPath;
    private UploadWithPicturesListener listener;
    private List paths;
    private String postPath;
    private ImageUploader owner;

    public PictureTokenListener(ImageUploader owner, List paths, String postPath,
                                UploadWithPicturesListener listener, String errorPath) {
        this.owner = owner;
        this.paths = paths;
        this.postPath = postPath;
        this.listener = listener;
        this.errorPath = errorPath;
    }

    @Override
    public final void onResponse(Object obj) {
        String preUploadUrlResponse = (String) obj;
        Logger.debug("UploadUtil", "preUploadUrl received");
        try {
            // A null body or a missing status, token or imageKeyPattern field throws inside the
            // try. That lands in the catch at the end, which shows a toast and fails with an empty
            // reason.
            JsonObject json = owner.gson.fromJson(preUploadUrlResponse, JsonObject.class);
            if (json.get("status").getAsInt() == 0) {
                String token = json.get("token").getAsString();
                String imageKeyPattern = json.get("imageKeyPattern").getAsString();
              // This list is filled by uploadFilesInternal and read later by the callbacks, so it
              // is declared final for the anonymous classes.
              final List<PictureSource> list = new ArrayList<PictureSource>();
                ImageUploader uploader = owner;
                List pathList = paths;
                final String finalPostPath = postPath;
                // Both this local and the listener field used in the callbacks refer to the same
                // listener object.
                final UploadWithPicturesListener uploadWithPicturesListener = listener;
                // Offset 0 makes the keys the pattern formatted with 0, 1, 2 and so on.
                uploader.uploadFilesInternal(token, imageKeyPattern, pathList, 0, list, new UploadListener() {
                    @Override
                    public final void onSuccess(List<String> fileKeys) {
                        // The keys are joined into the single post parameter by
                        // TextHelper.joinPipe.
                        final String postCallback = TextHelper.joinPipe(fileKeys);
                        Logger.debug("UploadUtil", postCallback);
                        ListUtils.printList(list, "UploadUtil");
                        try {
                            ServiceApi.getInstance().postWithParam(finalPostPath, postCallback, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    Logger.debug("UploadUtil", "postUploadFile:" + response);
                                    JsonObject json = owner.gson.fromJson(response, JsonObject.class);
                                    // A nonzero status fails with the post path (host removed) and
                                    // the server's reason.
                                    if (json.get("status").getAsInt() != 0) {
                                        Logger.debug("UploadUtil", "postUploadFile fail");

                                        ErrorInfo error = ErrorRecordLoader.queryError(finalPostPath.replace(ApiPaths.HOST, ""), json.has("reason") ? json.get("reason").getAsString() : "");
                                        listener.onFailure(error);
                                        return;
                                    }
                                    // The images field is split into separate urls by
                                    // TextHelper.splitPipe.
                                    List<String> urls = TextHelper.splitPipe(json.get("images").getAsString());
                                    if (ListUtils.isEmpty(urls)) {
                                        ViewUtils.showCustomToast(ViewUtils.getString4(R.string.u_str_post_text_error));
                                    } else {
                                        for (int index = 0; index < urls.size(); index++) {
                                            String url = urls.get(index);
                                            // With no recorded sources, a toast is shown and
                                            // matching stops, but onSuccess still runs.
                                            if (ListUtils.isEmpty(list)) {
                                                ViewUtils.showCustomToast(ViewUtils.getString4(R.string.u_str_post_text_error));
                                                break;
                                            }
                                            for (int i2 = 0; i2 < list.size(); i2++) {
                                                PictureSource upLoadSource = list.get(i2);
                                                // A source takes every url that contains its key as
                                                // a substring.
                                                if (url.contains(upLoadSource.getKey())) {
                                                    upLoadSource.setUrl(url);
                                                }
                                            }
                                        }
                                    }
                                    ListUtils.printList(list, "UploadUtil");
                                    // Also runs when the url list is empty, after the toast above.
                                    uploadWithPicturesListener.onSuccess(urls, list);
                                }
                            });
                        } catch (Exception e) {
                            // If issuing the post throws, the request is reported as failed with
                            // an empty reason, and no toast is shown here.
                            e.printStackTrace();
                            listener.onFailure(ErrorRecordLoader.queryError(finalPostPath.replace(ApiPaths.HOST, ""), ""));
                            return;
                        }
                    }

                    @Override
                    public final void onFailure(ErrorInfo error) {
                        listener.onFailure(error);
                    }
                });
                // Returns so the failure handling below is reached only for a nonzero token
                // status.
                return;
            }
            Logger.debug("UploadUtil", "fileUploadGetToken fail");

            // The lookup uses errorPath without ApiPaths.HOST and the reason field, or "" when the
            // reason is absent.
            ErrorInfo error = ErrorRecordLoader.queryError(errorPath.replace(ApiPaths.HOST, ""), json.has("reason") ? json.get("reason").getAsString() : "");
            listener.onFailure(error);
        } catch (Exception e) {
            e.printStackTrace();
            ViewUtils.showCustomToast(ViewUtils.getString4(R.string.u_str_post_text_no_data));
            listener.onFailure(ErrorRecordLoader.queryError(errorPath.replace(ApiPaths.HOST, ""), ""));
        }
    }
}
