/*
 * Turns the add-house submit reply into a callback: ManageAddSubmitData that
 * RequestManager.isSuccess accepts goes to onSuccess, and otherwise onError gets the server's
 * message or a local fallback.
 */
package unnamed;

import com.quatavik.phone.android.R;

import android.text.TextUtils;

import com.android.volley.Response;
import com.quatavik.phone.android.net.response.ManageAddSubmitData;

public final class ManageAddSubmitResponseListener implements Response.Listener
{
    private ManageAddSubmitCallback callback;

    public ManageAddSubmitResponseListener(SubscribeManager controller, ManageAddSubmitCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response)
    {
        String jsonString = (String) response;
        GsonUtil.getInstance();
        ManageAddSubmitData data = GsonUtil.fromJson(jsonString, ManageAddSubmitData.class);
        if (RequestManager.isSuccess(data))
        {
            callback.onSuccess(data);
        }
        else
        {
            String errorMsg = data.getErrorMsg();
            // TextUtils.isEmpty is true for null as well as for an empty string, so a missing or
            // blank message falls back to the add-house-failed string resource.
            if (TextUtils.isEmpty(errorMsg))
            {
                errorMsg = ViewUtils.getString(R.string.landlord_add_house_failed);
            }
            callback.onError(errorMsg);
        }
    }
}
