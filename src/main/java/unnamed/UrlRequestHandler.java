/*
 * Decodes the intent's "url" extra and sends a request to it through RequestManager with empty
 * params, logging the decoded address first. UrlResponseListener only logs the response.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import java.net.URLDecoder;

public final class UrlRequestHandler extends BaseHandler {
    @Override
    public final void handle(Intent intent, int startId) {
        super.handle(intent, startId);

        if (intent != null) {
            String url = intent.getStringExtra("url");

            // A null intent or an empty url sends no request.
            if (!TextUtils.isEmpty(url)) {
                Logger.debug(tag, "url:" + URLDecoder.decode(url));
                ServiceApi.getInstance();
                RequestManager.getInstance().request(URLDecoder.decode(url), new RequestParams(), UrlResponseListener.create(this), false);
            }
        }
    }
}
