/*
 * Dialog callback that holds a JSON array of addresses as a string. onCancel parses it and opens
 * each address in order through SchemeRouter; onCancel2 does nothing.
 */
package unnamed;

import android.app.AlertDialog;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.List;

final class UrlListDialogCallback implements DialogCallback {
    private String url;

    UrlListDialogCallback(String urlList) {
        this.url = urlList;
    }

    @Override
    public final void onCancel(AlertDialog dialog) {
        // A null or empty string opens nothing. For example, ["a","b"] opens a, then b.
        if (!TextUtils.isEmpty(url)) {
            Gson gson = new Gson();
            List<String> urls = gson.fromJson(url, new StringListTypeToken(this).getType());
            for (String u : urls) {
                SchemeRouter.openScheme(u);
            }
        }
    }

    @Override
    public final void onCancel2(AlertDialog dialog) { }
}
