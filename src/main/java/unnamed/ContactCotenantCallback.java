/*
 * Handles the reply to SubscribeManager.contactCotenant: the JSON string becomes
 * ContactCotenantData, which goes to RequestManager.handleResponse with the flags false and true,
 * the same pair the add and remove cotenant replies use.
 */
package unnamed;

import com.android.volley.Response;
import com.quatavik.phone.android.net.response.ContactCotenantData;

public final class ContactCotenantCallback implements Response.Listener
{

    public ContactCotenantCallback(SubscribeManager controller)
    {
    }

    @Override
    public void onResponse(Object response)
    {
        String jsonString = (String) response;
        GsonUtil.getInstance();
        ContactCotenantData data = GsonUtil.fromJson(jsonString, ContactCotenantData.class);
        RequestManager.handleResponse(data, false, true);
    }
}
