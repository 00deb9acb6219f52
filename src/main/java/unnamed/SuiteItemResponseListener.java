/*
 * Passes a house or room detail reply on to a SuiteItemCallback: the raw JSON is logged,
 * SubscribeManager.parseSuite parses it, and the result is handed over.
 */
package unnamed;

import com.android.volley.Response;
import com.quatavik.phone.android.bean.SuiteItem;

public final class SuiteItemResponseListener implements Response.Listener
{
    private SubscribeManager controller;
    private SuiteItemCallback callback;

    public SuiteItemResponseListener(SubscribeManager controller, SuiteItemCallback callback)
    {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response)
    {
        String jsonString = (String) response;
        Logger.debug("HouseController", "suititem:" + jsonString);
        SuiteItem suite = controller.parseSuite(jsonString);
        // Called even when parseSuite returns null, so the callback must handle a missing suite.
        callback.onResult(suite);
    }
}
