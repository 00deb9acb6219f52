/*
 * Reports a status update straight to a ManageStatusCallback. The reply is read as a generic
 * JsonObject with the manager's Gson, and success is judged by the manager. A failure becomes an
 * ErrorInfo tagged with the update-status path.
 */
package unnamed;

import com.quatavik.phone.android.R;

import com.android.volley.Response;
import com.google.gson.JsonObject;

public final class ManageStatusResponseListener implements Response.Listener
{
    private SubscribeManager controller;
    private ManageStatusCallback callback;

    public ManageStatusResponseListener(SubscribeManager controller, ManageStatusCallback callback)
    {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response)
    {
        String jsonString = (String) response;
        try
        {
            JsonObject resJson = controller.gson.fromJson(jsonString, JsonObject.class);
            if (controller.isSuccess(resJson))
            {
                callback.onSuccess();
            }
            else
            {
                ErrorInfo errorInfo = controller.createFailure("/app/house/manage/updateStatus", resJson);
                callback.onError(errorInfo);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            ViewUtils.showCustomToast(ViewUtils.getString(R.string.default_exception_message));
        }
    }
}
