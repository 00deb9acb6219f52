/*
 * Exposes six SQLite tables through a content provider, mapping each URI path to one table and,
 * for paths ending in a number, to a single row found by that table's key column. Every operation
 * matches the URI against the shared static matcher, then either calls SQLite on the whole table
 * or hands off to a by-id helper that adds "key=id" to the caller's selection. The database helper
 * is built on first use and then shared by all calls. Change notifications go out on every insert
 * and bulk insert, but on delete and update only for the search history collection path.
 */
package com.quatavik.phone.android.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import unnamed.CommonDbHelper2;

public class CommonProvider extends ContentProvider {
    private CommonDbHelper2 dbHelper;
    /**
     * Collection paths get codes 1, 3, 5, 7, 9 and 10, and each "/#" item path gets the next code
     * up. Subway has no item path, so a subway URI ending in an id gives NO_MATCH and every
     * operation below throws for it.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        uriMatcher.addURI("com.107room.provider.common", "popup", 1);
        uriMatcher.addURI("com.107room.provider.common", "popup/#", 2);
        uriMatcher.addURI("com.107room.provider.common", "text", 3);
        uriMatcher.addURI("com.107room.provider.common", "text/#", 4);
        uriMatcher.addURI("com.107room.provider.common", "order_type", 5);
        uriMatcher.addURI("com.107room.provider.common", "order_type/#", 6);
        uriMatcher.addURI("com.107room.provider.common", "popup_show_time", 7);
        uriMatcher.addURI("com.107room.provider.common", "popup_show_time/#", 8);
        uriMatcher.addURI("com.107room.provider.common", "subway", 9);
        uriMatcher.addURI("com.107room.provider.common", "search_history", 10);
        uriMatcher.addURI("com.107room.provider.common", "search_history/#", 11);
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        SQLiteDatabase db = getDbHelper().getWritableDatabase();
        db.beginTransaction();
        try {
            for (ContentValues value : values) {
                SQLiteDatabase writableDatabase = getDbHelper().getWritableDatabase();
                // The URI is matched again for each row. With an empty values array the switch
                // never runs, so even an unknown URI returns 0 after sending a notification.
                switch (uriMatcher.match(uri)) {
                    case 1:
                        // The last argument is SQLite's nullColumnHack. For an empty ContentValues
                        // it inserts a row with this column set to NULL.
                        insertRow(writableDatabase, uri, value, "AppPopup", "id");
                        break;
                    case 3:
                        insertRow(writableDatabase, uri, value, "AppText", "id");
                        break;
                    case 5:
                        insertRow(writableDatabase, uri, value, "OrderType", "orderTypeId");
                        break;
                    case 7:
                        insertRow(writableDatabase, uri, value, "AppPopupShowTime", "id");
                        break;
                    case 9:
                        // SubwayLine passes no nullColumnHack column, so an empty ContentValues
                        // cannot form a valid INSERT for this table.
                        insertRow(writableDatabase, uri, value, "SubwayLine", null);
                        break;
                    case 10:
                        insertRow(writableDatabase, uri, value, "SearchHistory", "id");
                        break;
                    default:
                        throw new IllegalArgumentException("Unkwon Uri:" + uri.toString());
                }
            }
            // One notification on the collection URI covers all inserted rows, instead of one per
            // row.
            getContext().getContentResolver().notifyChange(uri, null);
            getDbHelper().getWritableDatabase().setTransactionSuccessful();
            return values.length;
        } finally {
            // Commits only if setTransactionSuccessful was reached. After an exception it rolls
            // back instead.
            getDbHelper().getWritableDatabase().endTransaction();
        }
    }

    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {
        SQLiteDatabase db = getDbHelper().getWritableDatabase();
        switch (uriMatcher.match(uri)) {
            case 1:
                return db.delete("AppPopup", where, whereArgs);
            case 2:
                return deleteById(db, uri, where, whereArgs,
                        "AppPopup", "id");
            case 3:
                return db.delete("AppText", where, whereArgs);
            case 4:
                return deleteById(db, uri, where, whereArgs,
                        "AppText", "id");
            case 5:
                return db.delete("OrderType", where, whereArgs);
            case 6:
                return deleteById(db, uri, where, whereArgs,
                        "OrderType", "orderTypeId");
            case 7:
                return db.delete("AppPopupShowTime", where, whereArgs);
            case 8:
                return deleteById(db, uri, where, whereArgs,
                        "AppPopupShowTime", "id");
            case 9:
                return db.delete("SubwayLine", where, whereArgs);
            case 10:
                int result = db.delete("SearchHistory", where, whereArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                return result;
            case 11:
                return deleteById(db, uri, where, whereArgs,
                        "SearchHistory", "id");
            default:
                throw new IllegalArgumentException("Unkwon Uri:" + uri.toString());
        }
    }

    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case 1:
                return "vnd.android.cursor.dir/popup";
            case 2:
                return "vnd.android.cursor.item/popup";
            case 3:
                return "vnd.android.cursor.dir/texts";
            case 4:
                return "vnd.android.cursor.item/text";
            case 5:
                return "vnd.android.cursor.dir/order_types";
            case 6:
                return "vnd.android.cursor.item/order_type";
            case 7:
                return "vnd.android.cursor.dir/popup_show_times";
            case 8:
                return "vnd.android.cursor.item/popup_show_time";
            case 9:
                return "vnd.android.cursor.dir/subways";
            case 10:
                return "vnd.android.cursor.dir/search_historys";
            case 11:
                return "vnd.android.cursor.item/search_history";
            default:
                throw new IllegalArgumentException("Unkwon Uri:" + uri.toString());
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase writableDatabase = getDbHelper().getWritableDatabase();
        switch (uriMatcher.match(uri)) {
            case 1:
                return insertWithNotify(writableDatabase, uri, values,
                        "AppPopup", "id");
            case 3:
                return insertWithNotify(writableDatabase, uri, values,
                        "AppText", "id");
            case 5:
                return insertWithNotify(writableDatabase, uri, values,
                        "OrderType", "orderTypeId");
            case 7:
                return insertWithNotify(writableDatabase, uri, values,
                        "AppPopupShowTime", "id");
            case 9:
                return insertWithNotify(writableDatabase, uri, values,
                        "SubwayLine", null);
            case 10:
                return insertWithNotify(writableDatabase, uri, values,
                        "SearchHistory", "id");
            default:
                throw new IllegalArgumentException("Unkwon Uri:" + uri.toString());
        }
    }

    @Override
    public boolean onCreate() {
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = getDbHelper().getReadableDatabase();
        switch (uriMatcher.match(uri)) {
            case 1:
                return db.query("AppPopup", projection, selection,
                        selectionArgs, null, null, sortOrder);
            case 2:
                return queryById(db, uri, projection, selection,
                        selectionArgs, sortOrder, "AppPopup", "id");
            case 3:
                return db.query("AppText", projection, selection,
                        selectionArgs, null, null, sortOrder);
            case 4:
                return queryById(db, uri, projection, selection,
                        selectionArgs, sortOrder, "AppText", "id");
            case 5:
                return db.query("OrderType", projection, selection,
                        selectionArgs, null, null, sortOrder);
            case 6:
                return queryById(db, uri, projection, selection,
                        selectionArgs, sortOrder, "OrderType", "orderTypeId");
            case 7:
                return db.query("AppPopupShowTime", projection, selection,
                        selectionArgs, null, null, sortOrder);
            case 8:
                return queryById(db, uri, projection, selection,
                        selectionArgs, sortOrder, "AppPopupShowTime", "id");
            case 9:
                return db.query("SubwayLine", projection, selection,
                        selectionArgs, null, null, sortOrder);
            case 10:
                return db.query("SearchHistory", projection, selection,
                        selectionArgs, null, null, sortOrder);
            case 11:
                return queryById(db, uri, projection, selection,
                        selectionArgs, sortOrder, "SearchHistory", "id");
            default:
                throw new IllegalArgumentException("Unkwon Uri:" + uri.toString());
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = getDbHelper().getWritableDatabase();
        switch (uriMatcher.match(uri)) {
            case 1:
                return db.update("AppPopup", values, selection, selectionArgs);
            case 2:
                return updateById(db, uri, values, selection, selectionArgs, "AppPopup", "id");
            case 3:
                return db.update("AppText", values, selection, selectionArgs);
            case 4:
                return updateById(db, uri, values, selection, selectionArgs, "AppText", "id");
            case 5:
                return db.update("OrderType", values, selection, selectionArgs);
            case 6:
                return updateById(db, uri, values, selection, selectionArgs, "OrderType", "orderTypeId");
            case 7:
                return db.update("AppPopupShowTime", values, selection, selectionArgs);
            case 8:
                return updateById(db, uri, values, selection, selectionArgs, "AppPopupShowTime", "id");
            case 9:
                return db.update("SubwayLine", values, selection, selectionArgs);
            case 10:
                int result = db.update("SearchHistory", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                return result;
            case 11:
                return updateById(db, uri, values, selection, selectionArgs, "SearchHistory", "id");
            default:
                throw new IllegalArgumentException("Unkwon Uri:" + uri.toString());
        }
    }

    /**
     * Synchronized because provider calls can arrive on several binder threads at once; the lock
     * ensures only one helper instance is created and then reused.
     */
    private synchronized CommonDbHelper2 getDbHelper() {
        if (dbHelper == null) {
            dbHelper = new CommonDbHelper2();
        }
        return dbHelper;
    }

    /**
     * parseId reads the last path segment as a long; the matcher's "#" already guarantees it is
     * numeric. For ".../order_type/7" with selection "name=?", the clause becomes "name=? and
     * orderTypeId=7". A null or empty selection becomes just "orderTypeId=7".
     */
    private static int updateById(SQLiteDatabase db, Uri uri, ContentValues values,
                                  String selection, String[] selectionArgs, String table, String idName) {
        long id = ContentUris.parseId(uri);
        String idSelection = idName + "=" + id;
        if (selection != null && !"".equals(selection)) {
            selection += " and " + idSelection;
        } else {
            selection = idSelection;
        }
        return db.update(table, values, selection, selectionArgs);
    }

    /**
     * Builds the WHERE clause exactly as updateById does, then deletes only the rows that match
     * both the caller's selection and the key.
     */
    private static int deleteById(SQLiteDatabase db, Uri uri,
                                  String selection, String[] selectionArgs, String table, String idName) {
        long id = ContentUris.parseId(uri);
        String idSelection = idName + "=" + id;
        if (selection != null && !"".equals(selection)) {
            selection += " and " + idSelection;
        } else {
            selection = idSelection;
        }
        return db.delete(table, selection, selectionArgs);
    }

    /**
     * Builds the clause exactly as updateById does. For ".../search_history/4" with no selection,
     * it queries SearchHistory where "id=4".
     */
    private static Cursor queryById(SQLiteDatabase db, Uri uri, String[] projection, String selection,
                                    String[] selectionArgs, String sortOrder, String table, String idName) {
        long id = ContentUris.parseId(uri);
        String idSelection = idName + "=" + id;
        if (selection != null && !"".equals(selection)) {
            selection += " and " + idSelection;
        } else {
            selection = idSelection;
        }
        return db.query(table, projection, selection, selectionArgs, null, null,
                sortOrder);
    }

    /**
     * Notifies on the new row's URI, not on the collection URI. Observers registered on the
     * collection reach it only if they asked for descendant notifications.
     */
    private Uri insertWithNotify(SQLiteDatabase db, Uri uri, ContentValues values,
                                 String table, String idName) {
        Uri newUri = ContentUris.withAppendedId(uri, db.insert(table, idName, values));
        getContext().getContentResolver().notifyChange(newUri, null);
        return newUri;
    }

    /**
     * Does the same as insertWithNotify but sends no notification, so that bulkInsert can send a
     * single one after the loop.
     */
    private static Uri insertRow(SQLiteDatabase db, Uri uri, ContentValues values, String table, String idName) {
        return ContentUris.withAppendedId(uri, db.insert(table, idName, values));
    }
}
