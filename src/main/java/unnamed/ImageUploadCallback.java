/*
 * Callback for image uploads: onSuccess receives the uploaded image list, and onFailure receives
 * nothing.
 */
package unnamed;

import java.util.List;

public interface ImageUploadCallback {
    abstract void onSuccess(List<String> images);

    abstract void onFailure();
}
