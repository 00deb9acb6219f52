package unnamed;

import com.android.volley.Response;
import com.quatavik.phone.android.net.response.SearchData;

/**
 * Parses the raw response as SearchData and passes it to RequestManager.checkResponse.
 */
public final class SearchCallback implements Response.Listener<String> {

    public SearchCallback(SearchController controller) {
    }

    @Override
    public void onResponse(String response) {
        GsonUtil.getInstance();
        RequestManager.checkResponse(GsonUtil.fromJson(response, SearchData.class));
    }
}
