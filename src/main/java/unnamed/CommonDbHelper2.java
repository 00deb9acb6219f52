/*
 * Creates and migrates commonNew.db in the app's db directory, which holds popup, text,
 * order-type, house-list, popup show-count, subway-line and search-history tables. A fresh install
 * runs the same chain of steps as an upgrade, starting from version 1, so both paths reach the
 * same schema. Each step checks the running oldVersion, makes one change, and then bumps the
 * number so the next step can fire.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class CommonDbHelper2 extends SQLiteOpenHelper {
	/**
	 * Schema version given to SQLiteOpenHelper. Raising it makes onUpgrade run on existing
	 * databases.
	 */
	private static int version = 8;
	private static int startVersion = 1;

    public CommonDbHelper2() {
        super(ViewUtils.getContext(), AppUtils.getDirectoryPath("db")
                + "commonNew.db", null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Replays every migration from startVersion. For example, onCreate runs steps 1 through 7
        // in order: it creates all seven tables and then adds targetParams to AppPopup.
        onUpgrade(db, startVersion, version);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // These ifs are sequential, not else-if. An upgrade from 4 runs steps 4, 5, 6 and 7,
        // because each step increments oldVersion before the next check.
        if (oldVersion == 1) {
            db.execSQL("create table if not exists AppPopup(id integer primary key," +
                    "activatedUri varchar," +
                    "description varchar," +
                    "frequency varchar," +
                    "image varchar," +
                    "showTimes varchar," +
                    "targetUri varchar," +
                    "title varchar," +
                    "type varchar)");
            db.execSQL("create table if not exists AppText(id integer primary key," +
                    "text varchar," +
                    "title varchar)");
            oldVersion++;
        }
        if (oldVersion == 2) {
            db.execSQL("create table if not exists OrderType(orderTypeId integer primary key," +
                    "orderTypeName varchar)");
            oldVersion++;
        }

        if (oldVersion == 3) {
            db.execSQL("create table if not exists HouseListItem(id integer,roomId integer," +
                    "rentType integer,city varchar,position varchar,faviconUrl varchar," +
                    "name varchar,price varchar,modifiedTime varchar,description varchar,hasCover varchar," +
                    "distance integer,sourceType integer,keyword varchar,status integer," +
                    "contractEnableStatus integer,onlinePrice integer,offlinePrice integer," +
                    "requiredGender integer,houseType integer,x double,y double,tags varchar,cover varchar," +
                    "primary key (id,roomId))");
            oldVersion++;
        }
        if (oldVersion == 4) {
            db.execSQL("create table if not exists AppPopupShowTime(" +
                    "id integer primary key," +
                    "showTimes integer)");
            oldVersion++;
        }
        if (oldVersion == 5) {
            db.execSQL("create table if not exists SubwayLine(" +
                    "name varchar," +
                    "keywords varchar," +
                    "stations varchar)");
            oldVersion++;
        }
        if (oldVersion == 6) {
            // Needs AppPopup to exist already, and step 1 creates it earlier on every path.
            db.execSQL("alter table AppPopup add targetParams varchar");
            oldVersion++;
        }
        // This is the last step, so it does not increment. A step for version 8 would need an
        // increment here to reach it.
        if (oldVersion == 7) {
            db.execSQL("create table if not exists SearchHistory(id integer primary key," +
            		"position varchar)");
        }
    }
}
