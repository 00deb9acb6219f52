/*
 * Lists, adds and clears search-history rows, each holding an id and a position string, through
 * the app's ContentResolver. getAll and deleteAll are static, while insert needs an instance.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.quatavik.phone.android.bean.SearchHistory;

import java.util.ArrayList;
import java.util.List;

public final class SearchHistoryProvider {

    private static Uri contentUri = Uri.parse("content://com.107room.provider.common/search_history");

    public static List<SearchHistory> getAll() {
        // Null means the read failed; an empty list means there is no history.
        List<SearchHistory> searchHistories = null;
        Cursor cursor = ViewUtils.getContext().getContentResolver().query(contentUri, null, null, null, null);
        try {
            searchHistories = new ArrayList<>();
            if (cursor != null && cursor.moveToFirst()) { 
            	do {
            		SearchHistory search = new SearchHistory();
            		search.setPosition(cursor.getString(cursor.getColumnIndex("position")));
            		search.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    searchHistories.add(search);	
                } while (cursor.moveToNext());			
			}
        } catch (Exception e) {
            e.printStackTrace();
            searchHistories = null;
        } finally {
            cursor.close();
        }
        return searchHistories;
    }

    public void insert(String position) {
    	// The id value comes from a fresh SearchHistory bean, so the inserted id is whatever that
    	// bean holds by default.
    	SearchHistory history = new SearchHistory();
    	history.setPosition(position);
        ContentResolver contentResolver = ViewUtils.getContext().getContentResolver();
        ContentValues values = new ContentValues();
        values.put("id", history.getId());
        values.put("position", history.getPosition());
        contentResolver.insert(contentUri, values);
    }

    public static void deleteAll() {
        // Removes every history row.
        ViewUtils.getContext().getContentResolver().delete(contentUri, null, null);
    }

}
