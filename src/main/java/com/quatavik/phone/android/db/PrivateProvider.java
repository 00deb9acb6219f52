/*
 * Exposes one SQLite table, held in a database file named per user or device, through a content
 * provider. Every call first asks getDbHelper for the helper. It builds the file name from the
 * "db" folder, the current username or device value and "New.db", and replaces the helper when
 * that name differs from the one in use. Calls made after that value changes therefore reach the
 * new file. Insert, bulk insert, update and delete accept only the collection path and notify
 * observers, while the item path is accepted by query alone.
 */
package com.quatavik.phone.android.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import unnamed.AppUtils;
import unnamed.HouseListDbHelper;
import unnamed.GlobalParams;

public class PrivateProvider extends ContentProvider {
    private HouseListDbHelper dbHelper;
    /**
     * Two paths are registered: code 7 for the collection and code 8 for a single row by id.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        uriMatcher.addURI("com.107room.provider.private", "house_list_item", 7);
        uriMatcher.addURI("com.107room.provider.private", "house_list_item/#", 8);
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        SQLiteDatabase db = getDbHelper().getWritableDatabase();
        db.beginTransaction();
        try {
            for (ContentValues value : values) {
                SQLiteDatabase writableDatabase = getDbHelper().getWritableDatabase();
                switch (uriMatcher.match(uri)) {
                    case 7:
                        // "id" is the nullColumnHack, which lets an empty ContentValues still
                        // insert a row.
                        ContentUris.withAppendedId(uri, writableDatabase.insert("HouseListItem", "id", value));
                        break;
                    default:
                        throw new IllegalArgumentException("Unkwon Uri:" + uri.toString());
                }
            }
            getContext().getContentResolver().notifyChange(uri, null);
            db.setTransactionSuccessful();
            return values.length;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {
        SQLiteDatabase db = getDbHelper().getWritableDatabase();
        switch (uriMatcher.match(uri)) {
            case 7:
                int result = db.delete("HouseListItem", where, whereArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                return result;
            default:
                throw new IllegalArgumentException("Unkwon Uri:" + uri.toString());
        }
    }

    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case 7:
                return "vnd.android.cursor.item/house_list_items";
            default:
                throw new IllegalArgumentException("Unkwon Uri:" + uri.toString());
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase writableDatabase = getDbHelper().getWritableDatabase();
        switch (uriMatcher.match(uri)) {
            case 7:
                // For a new row 5, this returns ".../house_list_item/5" and notifies on that URI.
                Uri newUri = ContentUris.withAppendedId(uri, writableDatabase.insert("HouseListItem", "id", values));
                getContext().getContentResolver().notifyChange(newUri, null);
                return newUri;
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
        // Reads through the readable database and passes no GROUP BY or HAVING.
        SQLiteDatabase db = getDbHelper().getReadableDatabase();
        switch (uriMatcher.match(uri)) {
            case 7:
                return db.query("HouseListItem", projection, selection,
                        selectionArgs, null, null, sortOrder);
            case 8:
                // For ".../house_list_item/3" this gives "id=3". A non-empty selection is joined
                // to it, in parentheses, with " and ".
                String selection1 = "id=" + ContentUris.parseId(uri);
                selection = selection == null || "".equals(selection) ? selection1 : "(" + selection + ") and " + selection1;
                return db.query("HouseListItem", projection, selection,
                        selectionArgs, null, null, sortOrder);
            default:
                throw new IllegalArgumentException("Unkwon Uri:" + uri.toString());
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = getDbHelper().getWritableDatabase();
        switch (uriMatcher.match(uri)) {
            case 7:
                int result = db.update("HouseListItem", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                return result;
            default:
                throw new IllegalArgumentException("Unkwon Uri:" + uri.toString());
        }
    }

    // Recreates the helper whenever the expected database file name changes.
    private HouseListDbHelper getDbHelper() {
        if (dbHelper == null || !getDbName().equals(dbHelper.getDatabaseName())) {
            dbHelper = new HouseListDbHelper(getDbName());
        }
        return dbHelper;
    }

    /**
     * The name is plain string concatenation, for example "/data/db/" + "u1" + "New.db" gives
     * "/data/db/u1New.db". It is rebuilt on each call, so it follows the current user value.
     */
    private static String getDbName() {
        return AppUtils.getFolder("db") + GlobalParams.getUsernameOrDevice() + "New.db";
    }
}
