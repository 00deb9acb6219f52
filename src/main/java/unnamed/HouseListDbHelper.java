/*
 * Creates and migrates a SQLite database named by the caller, holding the HouseListItem and
 * SearchHistory tables. onCreate replays the upgrade chain from version 1, so new and upgraded
 * databases end up with the same columns. Each step runs only when oldVersion matches, then
 * increments it for the next step.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class HouseListDbHelper extends SQLiteOpenHelper {
	private static int version = 6;
	private static int startVersion = 1;
    /**
     * name goes straight to SQLiteOpenHelper as the database name.
     */
    public HouseListDbHelper(String name) {
        super(ViewUtils.getContext(), name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        onUpgrade(db, startVersion, version);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion == 1) {
            db.execSQL("create table if not exists HouseListItem(id integer,roomId integer," +
                    "rentType integer,city varchar,position varchar,faviconUrl varchar," +
                    "name varchar,price varchar,modifiedTime varchar,description varchar,hasCover varchar," +
                    "distance integer,sourceType integer,keyword varchar,status integer," +
                    "contractEnableStatus integer,onlinePrice integer,offlinePrice integer," +
                    "requiredGender integer,houseType integer,x double,y double,tags varchar,cover varchar," +
                    "primary key (id,roomId))");
            oldVersion++;
        }
        if (oldVersion == 2) {
            db.execSQL("create table if not exists SearchHistory(id integer primary key," +
            		"position varchar)");
            oldVersion++;
        }
        if (oldVersion == 3) {
            // Three separate statements, because SQLite's ALTER TABLE adds only one column per
            // statement.
            db.execSQL("alter table HouseListItem add isInterest integer");
            db.execSQL("alter table HouseListItem add roomName varchar");
            db.execSQL("alter table HouseListItem add houseName varchar");
            oldVersion++;
        }
        if (oldVersion == 4) {
            db.execSQL("alter table HouseListItem add viewCount integer");
            oldVersion++;
        }
        if (oldVersion == 5) {
            // This is the last step, so no increment follows. Version 6 marks the schema after it.
            db.execSQL("alter table HouseListItem add sortId integer");
        }
    }
}
