/*
 * Callback that completes an upload batch with the stored keys or an ErrorInfo.
 */
package unnamed;

import java.util.List;

public interface UploadListener {
    void onFailure(ErrorInfo errorInfo);

    void onSuccess(List<String> list);
}
