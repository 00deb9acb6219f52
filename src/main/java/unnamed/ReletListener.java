/*
 * Package-private Volley listener for reletContract: it parses ReletData and hands it to
 * RequestManager.checkResponse.
 */
package unnamed;

import com.android.volley.Response;
import com.quatavik.phone.android.net.response.ReletData;

final class ReletListener implements Response.Listener {
    ReletListener(ContractManager manager) {
        super();
    }

    @Override
    public final void onResponse(Object response) {
        GsonUtil.getInstance();
        RequestManager.checkResponse((ReletData)GsonUtil.fromJson((String) response, ReletData.class));
    }
}
