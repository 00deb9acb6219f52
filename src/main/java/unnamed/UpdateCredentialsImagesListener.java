/*
 * Volley listener for credential image updates: it parses the reply as UpdateCredentialsImagesData
 * and passes it to RequestManager.checkResponse.
 */
package unnamed;

import com.android.volley.Response;
import com.quatavik.phone.android.net.response.UpdateCredentialsImagesData;

public final class UpdateCredentialsImagesListener implements Response.Listener {
    public UpdateCredentialsImagesListener(ContractManager manager) {
        super();
    }

    @Override
    public final void onResponse(Object response) {
        GsonUtil.getInstance();
        RequestManager.checkResponse((UpdateCredentialsImagesData)GsonUtil.fromJson((String) response, UpdateCredentialsImagesData.class));
    }
}
