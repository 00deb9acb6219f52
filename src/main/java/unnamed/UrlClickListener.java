/*
 * Click handler that opens its URL through SchemeRouter, passing the URL in a bundle under "url"
 * together with the extra params, then closes the dialog if it is non-null and showing.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import java.util.Map;

public final class UrlClickListener implements View.OnClickListener {

    private String url;
    private Map params;
    private AlertDialog dialog;

    public UrlClickListener(String url, Map params, AlertDialog dialog) {
        this.url = url;
        this.params = params;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);

        SchemeRouter.openScheme(url, bundle, params);

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
