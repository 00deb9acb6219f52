package unnamed;

import com.quatavik.phone.android.bean.SearchFilter;

/**
 * Runs house searches; the results arrive as SearchData events.
 */
public final class SearchController {
    private static SearchController instance;

    public static SearchController getInstance() {
        if (instance == null) {
            instance = new SearchController();
        }
        return instance;
    }

    public final void search(SearchFilter filter) {
        RequestParams params = new RequestParams(filter, 0);
        ServiceApi.searchHouses(params, new SearchCallback(this));
    }
}
