/*
 * Converts AppText records to ContentValues and finds one by id through the app's ContentResolver,
 * using the text, id and title columns.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.quatavik.phone.android.bean.AppText;

public final class TextProvider {
	public static Uri contentUri = Uri.parse("content://com.107room.provider.common/text");

	/**
	 * 将AppText转成ContentValues类
	 */
	public static ContentValues toContentValues(AppText appText) {
		ContentValues values = new ContentValues();
		values.put("text", appText.getText());
		values.put("id", appText.getId());
		values.put("title", appText.getTitle());
		return values;
	}
	
	/**
	 * id 查找
	 */
	public static AppText findById(Integer id) {
        // Stays null when no row has the id or when reading throws. The id is read back as a long,
        // even though the lookup takes an Integer.
        AppText record = null;

        Cursor cursor = ViewUtils.getContext().getContentResolver().query(contentUri, null, "id=?",
                new String[] { String.valueOf(id) }, null);

        try {
            if (cursor != null && cursor.moveToPosition(0)) {
                String text = cursor.getString(cursor.getColumnIndex("text"));
                Long textId = cursor.getLong(cursor.getColumnIndex("id"));
                String title = cursor.getString(cursor.getColumnIndex("title"));
                record = new AppText(textId, title, text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return record;
    }

}
