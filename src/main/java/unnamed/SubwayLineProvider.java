package unnamed;

import android.database.Cursor;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quatavik.phone.android.bean.SubwayLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads subway-line rows through the app's ContentResolver, either one by name or all at once, and
 * converts each row into a SubwayLine. Station and keyword lists are stored as JSON string arrays,
 * which fromCursor parses with the one Gson instance each provider holds.
 */
public final class SubwayLineProvider {
	public static Uri contentUri = Uri.parse("content://com.107room.provider.common/subway");
	public Gson gson;
	public SubwayLineProvider() {
		gson = new Gson();
    }
	/**
	 * Returns the first row whose name matches exactly. It returns null when none match or when
	 * reading throws.
	 */
	public SubwayLine findByName(String name) {
		SubwayLine subway = null;
		Cursor cursor = ViewUtils.getContext().getContentResolver().query(contentUri, null, "name = ? ",
                new String[] { name }, null);

        try {
            if (cursor != null && cursor.moveToPosition(0)) {
            	subway = fromCursor(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return subway;
    }

	/**
	 * 获取所有记录
	 */
	public List<SubwayLine> getAll() {
		// Null marks a failed read; an empty list marks no rows.
		List<SubwayLine> subways = null;
		Cursor cursor = ViewUtils.getContext().getContentResolver().query(contentUri, null, null, null, null);
		try {
			subways = new ArrayList<SubwayLine>();
			if (cursor != null && cursor.moveToFirst()) {
				do {
					SubwayLine subway = fromCursor(cursor);
					subways.add(subway);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
			subways = null;
		} finally {
			cursor.close();
		}
		return subways;
	}
	/**
	 * Empty or null lists leave stations or keywords unset rather than set to empty arrays. For
	 * example, a stored ["A","B"] becomes a two-element array.
	 */
	private SubwayLine fromCursor(Cursor cursor) {
		SubwayLine subway = new SubwayLine();
		subway.setName(cursor.getString(cursor.getColumnIndex("name")));
		String stations = cursor.getString(cursor.getColumnIndex("stations"));
        List<String> stationList = gson.fromJson(stations, new TypeToken<List<String>>() {}.getType());
        if (!ListUtils.isEmpty(stationList)) subway.setStations(stationList.toArray(new String[stationList.size()]));
        String keywords = cursor.getString(cursor.getColumnIndex("keywords"));
        List<String> keywordList = gson.fromJson(keywords, new TypeToken<List<String>>() {}.getType());
        if (!ListUtils.isEmpty(keywordList)) subway.setKeywords(keywordList.toArray(new String[keywordList.size()]));
		return subway;
	}

}
