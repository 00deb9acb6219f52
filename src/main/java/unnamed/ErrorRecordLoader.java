/*
 * Looks up a local error message for a request path and server error code in the bundled error
 * database. It falls back to id 1 and a default string resource when the database can't be opened
 * or has no matching row.
 */
package unnamed;

import com.quatavik.phone.android.R;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quatavik.phone.android.BaseApplication;

public class ErrorRecordLoader {
    private static final String TAG = ErrorRecordLoader.class.getSimpleName();

    public static ErrorInfo queryError(String baseUrl, String code) {
        ErrorInfo info = new ErrorInfo();

        info.path = baseUrl;
        info.code = code;
        // -1 marks "not found"; a stored row whose id is itself -1 would also get the default
        // below.
        info.id = -1;

        Cursor cursor = null;
        AssetsDbManager db = new AssetsDbManager();
        SQLiteDatabase database = db.openErrorDatabase(BaseApplication.getInstance());
        if (database != null) {
            // Only the first matching row is used; both path and code must match exactly.
            cursor = database.rawQuery("select * from error where path=? and code = ? ", new String[]{baseUrl, code});
        }
        if (cursor != null && cursor.moveToFirst()) {
            int index = cursor.getColumnIndex("msg");
            info.message = cursor.getString(index);
            index = cursor.getColumnIndex("id");
            info.id = cursor.getInt(index);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        // Reached when the database was null, the cursor was empty, or no row matched. The cursor
        // and database are closed either way before returning.
        if (info.id == -1) {
            info.id = 1;
            info.message = ViewUtils.getString(R.string.err_default);
        }
        if (database != null && database.isOpen()) {
            database.close();
        }
        Logger.debug(TAG, info.toString());
        return info;
    }
}
