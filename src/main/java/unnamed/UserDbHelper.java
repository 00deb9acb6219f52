/*
 * ORMLite helper for a per-user database file named after GlobalParams.getUsernameOrDevice under
 * the db storage path, holding eight entity tables at schema version 27. getInstance builds a new
 * helper whenever that computed path differs from the current helper's database name, so a change
 * of user or device value moves to another file. Like the common helper, it creates a missing file
 * and its tables in the constructor, caches one Dao per entity simple name, and drops and
 * recreates every table on any version change. clearTable empties one table while keeping it.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.quatavik.phone.android.bean.HouseItem;
import com.quatavik.phone.android.bean.HouseListItem;
import com.quatavik.phone.android.bean.HouseRead;
import com.quatavik.phone.android.bean.InterestListItem;
import com.quatavik.phone.android.bean.LandlordRoomItem;
import com.quatavik.phone.android.bean.LandlordSuiteItem;
import com.quatavik.phone.android.bean.RoomItem;
import com.quatavik.phone.android.bean.UserInfo;

import java.io.File;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UserDbHelper extends OrmLiteSqliteOpenHelper {
    private static UserDbHelper instance;

    private Map<String, Dao> daoCache;

    private UserDbHelper(Context context) {
        // The path is recomputed from the storage path and GlobalParams wherever it is needed;
        // getInstance compares the same string with getDatabaseName, so every copy must be built
        // the same way.
        super(context, AppUtils.getStoragePath("db")
                + GlobalParams.getUsernameOrDevice() + ".db", null, 27);
        daoCache = new HashMap<>();
        Logger.debug("DBPrivateHelper", "DATABASE_PATH:" + AppUtils.getStoragePath("db")
                + GlobalParams.getUsernameOrDevice() + ".db");

        try {
            File file = new File(AppUtils.getStoragePath("db")
                    + GlobalParams.getUsernameOrDevice() + ".db");
            // A missing file is created and given all eight tables at once, through
            // OrmLiteSqliteOpenHelper's one-argument onCreate, which leads to the two-argument
            // onCreate below.
            if (!file.exists()) {
                SQLiteDatabase sqliteDatabase = SQLiteDatabase
                        .openOrCreateDatabase(AppUtils.getStoragePath("db")
                                + GlobalParams.getUsernameOrDevice() + ".db", null);
                onCreate(sqliteDatabase);
                sqliteDatabase.close();
            }
        } catch (Exception e) {
            // A failure here is only logged; the helper is still built and returned.
            e.printStackTrace();
        }
    }

    public synchronized static UserDbHelper getInstance(Context context) {
        // The helper keeps the application context rather than the caller's, so it does not hold
        // on to an activity.
        context = context.getApplicationContext();
        // Example: if getUsernameOrDevice changes from a to b, the computed path ends in b.db, no
        // longer equals the open helper's a.db name, and a new helper for b.db replaces it.
        if (instance == null || !(AppUtils.getStoragePath("db")
                + GlobalParams.getUsernameOrDevice() + ".db").equals(instance.getDatabaseName())) {
            synchronized (UserDbHelper.class) {
                if (instance == null || !(AppUtils.getStoragePath("db")
                        + GlobalParams.getUsernameOrDevice() + ".db").equals(instance.getDatabaseName())) {
                    // A new helper starts with an empty Dao cache, so Dao objects built for the
                    // previous file are not reused.
                    instance = new UserDbHelper(context);
                }
            }
        }
        return instance;
    }


    public final void clearTable(Class<?> clazz) {
        try {
            // Deletes every row of the entity's table but keeps the table; a SQLException is only
            // logged.
            TableUtils.clearTable(connectionSource, clazz);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void close() {
        super.close();
        Set<String> keys = daoCache.keySet();
        for (String key : keys) {
            daoCache.get(key);
        }
    }

    @Override
    public synchronized Dao getDao(Class clazz) throws SQLException {
        Dao dao = null;
        String className = clazz.getSimpleName();

        // A cached Dao is reused; otherwise ORMLite's own getDao builds one, which is then stored
        // under the entity's simple name.
        if (daoCache.containsKey(className)) {
            dao = daoCache.get(className);
        }
        if (dao == null) {
            dao = super.getDao(clazz);
            daoCache.put(className, dao);
        }
        return dao;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase,
                         ConnectionSource connectionSource) {
        try {
            // createTableIfNotExists lets this run again on a database that already has some or
            // all of the tables.
            TableUtils.createTableIfNotExists(connectionSource, HouseItem.class);
            TableUtils.createTableIfNotExists(connectionSource, RoomItem.class);
            TableUtils.createTableIfNotExists(connectionSource, UserInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, HouseListItem.class);
            TableUtils.createTableIfNotExists(connectionSource, InterestListItem.class);
            TableUtils.createTableIfNotExists(connectionSource, LandlordRoomItem.class);
            TableUtils.createTableIfNotExists(connectionSource, LandlordSuiteItem.class);
            TableUtils.createTableIfNotExists(connectionSource, HouseRead.class);

        } catch (SQLException e) {
            // All creates share one try, so a failure stops the remaining creates in the list and
            // is only logged.
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase,
                          ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // Every table is dropped on any version change, with errors for absent tables ignored,
            // then recreated empty, so all stored user data is lost on an upgrade.
            TableUtils.dropTable(connectionSource, UserInfo.class, true);
            TableUtils.dropTable(connectionSource, HouseItem.class, true);
            TableUtils.dropTable(connectionSource, RoomItem.class, true);
            TableUtils.dropTable(connectionSource, HouseListItem.class, true);
            TableUtils.dropTable(connectionSource, InterestListItem.class, true);
            TableUtils.dropTable(connectionSource, LandlordRoomItem.class, true);
            TableUtils.dropTable(connectionSource, LandlordSuiteItem.class, true);
            TableUtils.dropTable(connectionSource, HouseRead.class, true);
            onCreate(sqLiteDatabase, connectionSource);
        } catch (SQLException e) {
            // A failed drop skips the remaining drops and the recreate, and is only logged.
            e.printStackTrace();
        }
    }
}
