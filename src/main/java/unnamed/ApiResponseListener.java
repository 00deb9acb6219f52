/*
 * Generic Volley listener built by BaseApiClient.sendRequest: it parses the response string into
 * the given BaseResponse subclass and hands the result to RequestManager.checkResponse.
 */
package unnamed;

import com.android.volley.Response;
import com.quatavik.phone.android.net.response.BaseResponse;

final class ApiResponseListener implements Response.Listener {
    /**
     * The class passed in by sendRequest; it decides which type GsonUtil builds.
     */
    private Class responseType;

    ApiResponseListener(BaseApiClient client, Class responseType) {
        this.responseType = responseType;
    }

    @Override
    public final void onResponse(Object response) {
        GsonUtil.getInstance();
        BaseResponse respData = (BaseResponse)GsonUtil.fromJson((String) response, this.responseType);
        RequestManager.getInstance();
        RequestManager.checkResponse(respData);
    }
}
