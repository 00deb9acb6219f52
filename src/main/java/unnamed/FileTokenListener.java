/*
 * Handles the JSON reply to an upload-token request for a plain file batch. On status 0 it reads
 * token and imageKeyPattern, resets the ImageUploader's shared batch state, and starts
 * ImageUploader.uploadFile for every path, which later reports to the given UploadListener. A
 * nonzero status, a missing field or an unparsable body ends in listener.onFailure.
 */
package unnamed;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.quatavik.phone.android.R;

import java.util.List;

public final class FileTokenListener implements Response.Listener<String> {
    private String errorPath;
    private UploadListener listener;
    private List paths;
    private ImageUploader owner;

    public FileTokenListener(ImageUploader owner, List paths, UploadListener listener, String errorPath) {
        this.owner = owner;
        this.paths = paths;
        this.listener = listener;
        this.errorPath = errorPath;
    }

    @Override
    public final void onResponse(String response) {
        Logger.debug("UploadUtil", "preUploadUrl received");
        try {
            JsonObject json = owner.gson.fromJson(response, JsonObject.class);
            if (json.get("status").getAsInt() == 0) {
                String token = json.get("token").getAsString();
                String imageKeyPattern = json.get("imageKeyPattern").getAsString();
                owner.uploading = false;
                // uploadFile counts completedKeys against pendingPaths, so both must belong to
                // this batch before the first upload starts.
                owner.pendingPaths = paths;
                owner.completedKeys.clear();

                // An empty path list only shows a toast; the listener gets no callback.
                if (ListUtils.isEmpty(paths)) {
                    ViewUtils.showCustomToast(ViewUtils.getString4(R.string.u_str_post_text_error));
                    return;
                }
                for (int index = 0; index < paths.size(); index++) {
                    String fileFullPath = (String) paths.get(index);
                    // The key is the pattern formatted with the bare index, so "img_%d" yields
                    // img_0, img_1, img_2.
                    String key = String.format(imageKeyPattern, index);
                    owner.uploadFile(token, key, fileFullPath, listener);
                }
                return;
            }
            Logger.debug("UploadUtil", "fileUploadGetToken fail");

            // The lookup key is errorPath without ApiPaths.HOST, e.g. HOST + "/up/token" gives
            // "/up/token"; a reply without a reason field passes "".
            ErrorInfo error = ErrorRecordLoader.queryError(errorPath.replace(ApiPaths.HOST, ""), json.has("reason") ? json.get("reason").getAsString() : "");
            listener.onFailure(error);
        } catch (Exception e) {
            e.printStackTrace();
            ViewUtils.showCustomToast(ViewUtils.getString4(R.string.u_str_post_text_no_data));
            listener.onFailure(ErrorRecordLoader.queryError(errorPath.replace(ApiPaths.HOST, ""), ""));
        }
    }
}
