/*
 * Converts popup show-count records to ContentValues and looks one up by id through the app's
 * ContentResolver, using the id and showTimes columns.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.quatavik.phone.android.bean.AppPopupShowTime;

public final class PopupShowTimeProvider {
	public static Uri contentUri = Uri.parse("content://com.107room.provider.common/popup_show_time");

	/**
	 * 将AppPopupShowTime转成ContentValues类
	 */
	public static ContentValues toContentValues(AppPopupShowTime appPopupShowTime) {
		ContentValues values = new ContentValues();
		// Row key; findById matches on this same id column.
		values.put("id", appPopupShowTime.getId());
		values.put("showTimes", appPopupShowTime.getShowTimes());
		return values;
	}
	
	/**
	 * id 查找
	 */
	public static AppPopupShowTime findById(Integer id) {
        // Holds the first matching row, and stays null when none matches or when reading throws,
        // since the exception is only printed.
        AppPopupShowTime record = null;

        Cursor cursor = ViewUtils.getContext().getContentResolver().query(contentUri, null, "id=?",
                new String[] { String.valueOf(id) }, null);

        try {
            if (cursor != null && cursor.moveToPosition(0)) {
            	AppPopupShowTime showTime = new AppPopupShowTime();
            	showTime.setId(cursor.getInt(cursor.getColumnIndex("id")));
            	showTime.setShowTimes(cursor.getInt(cursor.getColumnIndex("showTimes")));
            	record = showTime;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return record;
    }

}
