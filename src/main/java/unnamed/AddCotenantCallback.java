/*
 * Turns the raw string reply of the add-cotenant request into AddCotenantData and hands it to
 * RequestManager.handleResponse with the flags false and true.
 */
package unnamed;

import com.android.volley.Response;
import com.quatavik.phone.android.net.response.AddCotenantData;

final class AddCotenantCallback implements Response.Listener
{

    AddCotenantCallback(SubscribeManager controller)
    {
    }

    @Override
    public void onResponse(Object response)
    {
        String jsonString = (String) response;
        GsonUtil.getInstance();
        AddCotenantData data = GsonUtil.fromJson(jsonString, AddCotenantData.class);
        RequestManager.handleResponse(data, false, true);
    }
}
