/*
 * Handles the reply to a contract image upload for ContractManager. It parses the string into a
 * JsonObject; on success it splits the images field on pipes and passes the list to the
 * ImageUploadCallback, and otherwise it reports failure.
 */
package unnamed;

import com.quatavik.phone.android.R;

import com.android.volley.Response;
import com.google.gson.JsonObject;

import java.util.List;

public final class ContractImagesUploadListener implements Response.Listener {
    private ImageUploadCallback callback;
    private ContractManager owner;

    public ContractImagesUploadListener(ContractManager manager, ImageUploadCallback callback) {
        super();
        this.owner = manager;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object response) {
        Logger.debug(this.owner.tag, "contractUploadImages response:" + ((String)response));
        try {
            // Any exception in parsing or in the callbacks reaches the catch below, which ends in
            // onFailure.
            JsonObject json = this.owner.gson.fromJson(((String)response), JsonObject.class);
            if(this.owner.isSuccess(json)) {
                // A missing images field reads as an empty string before the split.
                List<String> images = TextHelper.splitPipe(ContractManager.getString(json, "images"));
                this.callback.onSuccess(images);
                return;
            } else {
                this.owner.createFailure("/app/house/manage/uploadImages", json);
                this.callback.onFailure();
                return;
            }
        } catch(Exception exc) {
            exc.printStackTrace();
            ErrorInfo info = new ErrorInfo();
            info.message = ViewUtils.getString4(R.string.internal_error);
            this.callback.onFailure();
        }
    }
}
