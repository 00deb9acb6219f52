/*
 * Stores AppPopup records in a ContentProvider table at CONTENT_URI and converts between cursor
 * rows or ContentValues and AppPopup objects. fromCursor and toContentValues use the same column
 * names, so a new field has to be added to both. targetParams is kept as JSON text and turned into
 * a Map<String, String> with a lazily created Gson. The two lookups query by id or by
 * activatedUri, read only the first row, and close the cursor on every path.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quatavik.phone.android.bean.AppPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PopupStore {

    /**
     * Every query and delete in this class targets this URI.
     */
    public static Uri CONTENT_URI = Uri.parse("content://com.107room.provider.common/popup");

    private Gson gson;

    public PopupStore() {
    }

    public static void clearAll() {
        // A null selection and null arguments delete every row at the URI.
        ViewUtils.getContext().getContentResolver().delete(CONTENT_URI, null, null);
    }

    /**
     * Reads the row the cursor is already positioned on, looking up each column by name.
     */
    private AppPopup fromCursor(Cursor cursor) {
        String activatedUri = cursor.getString(cursor.getColumnIndex("activatedUri"));
        String description = cursor.getString(cursor.getColumnIndex("description"));
        Integer frequency = cursor.getInt(cursor.getColumnIndex("frequency"));
        Long id = cursor.getLong(cursor.getColumnIndex("id"));
        String image = cursor.getString(cursor.getColumnIndex("image"));
        Integer showTimes = cursor.getInt(cursor.getColumnIndex("showTimes"));
        String targetUri = cursor.getString(cursor.getColumnIndex("targetUri"));
        String title = cursor.getString(cursor.getColumnIndex("title"));
        Integer type = cursor.getInt(cursor.getColumnIndex("type"));
        String targetParams = cursor.getString(cursor.getColumnIndex("targetParams"));
        // The TypeToken keeps the generic Map type, which Gson needs to build the map.
        Map<String, String> map = getGson().fromJson(targetParams, new
                TypeToken<Map<String, String>>() {
                }.getType());

        return new AppPopup(id, frequency, activatedUri, type, title, description, image, targetUri,
                showTimes, map);
    }

    /**
     * Created on first use and then reused by both conversions.
     */
    private Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    public ContentValues toContentValues(AppPopup appPopup) {
        ContentValues values = new ContentValues();
        values.put("activatedUri", appPopup.getActivatedUri());
        values.put("description", appPopup.getDescription());
        values.put("frequency", appPopup.getFrequency());
        values.put("id", appPopup.getId());
        values.put("image", appPopup.getImage());
        values.put("showTimes", appPopup.getShowTimes());
        values.put("targetUri", appPopup.getTargetUri());
        values.put("title", appPopup.getTitle());
        values.put("type", appPopup.getType());
        // The map is stored as JSON text, the reverse of the parse in fromCursor.
        values.put("targetParams", getGson().toJson(appPopup.getTargetParams()));
        return values;
    }

    public final AppPopup getById(Integer id) {
        AppPopup appPopup = null;
        // The id becomes the selection argument through String.valueOf, so a null id is sent as
        // "null".
        Cursor cursor = ViewUtils.getContext().getContentResolver().query(CONTENT_URI, null,
                "id=?", new String[]{String.valueOf(id)}, null);
        try {
            if (cursor != null) {
                // Only the first matching row is read; no match leaves the result null.
                if (cursor.moveToPosition(0)) {
                    appPopup = fromCursor(cursor);
                }
            }
        } catch (Exception e) {
            // Any exception while reading the row is printed and the method returns null.
            e.printStackTrace();
        } finally {
            // Closes the cursor on every path, including after an exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return appPopup;
    }

    public final AppPopup getByActivatedUri(String url) {
        AppPopup appPopup = null;
        // Same single-row read as getById, matched on activatedUri instead.
        Cursor cursor = ViewUtils.getContext().getContentResolver().query(CONTENT_URI, null,
                "activatedUri=?", new String[]{url}, null);
        try {
            List<AppPopup> list = new ArrayList<>();
            if (cursor != null) {
                if (cursor.moveToPosition(0)) {
                    appPopup = fromCursor(cursor);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return appPopup;
    }

}
