/*
 * Parses the remove-cotenant reply into RemoveCotenantData and passes it to
 * RequestManager.handleResponse with the flags false and true, as the add and contact cotenant
 * replies do.
 */
package unnamed;

import com.android.volley.Response;
import com.quatavik.phone.android.net.response.RemoveCotenantData;

public final class RemoveCotenantCallback implements Response.Listener
{

    public RemoveCotenantCallback(SubscribeManager controller)
    {
    }

    @Override
    public void onResponse(Object response)
    {
        String jsonString = (String) response;
        GsonUtil.getInstance();
        RemoveCotenantData data = GsonUtil.fromJson(jsonString, RemoveCotenantData.class);
        RequestManager.handleResponse(data, false, true);
    }
}
