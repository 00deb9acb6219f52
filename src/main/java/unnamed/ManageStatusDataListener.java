/*
 * Parses a manage-status reply into ManageStatusData, passes its image token back through
 * setImageToken, and hands the data to RequestManager.checkResponse rather than to a caller's
 * callback as ManageStatusResponseListener does.
 */
package unnamed;

import com.android.volley.Response;
import com.quatavik.phone.android.net.response.ManageStatusData;

public final class ManageStatusDataListener implements Response.Listener
{
    public ManageStatusDataListener(SubscribeManager controller)
    {
    }

    @Override
    public void onResponse(Object response)
    {
        String jsonString = (String) response;
        GsonUtil.getInstance();
        ManageStatusData responseData = GsonUtil.fromJson(jsonString, ManageStatusData.class);
        responseData.setImageToken(responseData.getImageToken());
        RequestManager.checkResponse(responseData);
    }
}
