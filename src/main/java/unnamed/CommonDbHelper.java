/*
 * Process-wide ORMLite helper for the shared common.db file under the db storage path, holding the
 * OrderType and HouseTag tables at schema version 25. getInstance builds the one helper from the
 * application context, and the constructor creates the file and both tables itself when the file
 * is absent. getDao caches one Dao per entity simple name, and any version change drops both
 * tables and recreates them empty.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.quatavik.phone.android.bean.HouseTag;
import com.quatavik.phone.android.bean.pay.OrderType;

import java.io.File;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CommonDbHelper extends OrmLiteSqliteOpenHelper {
    private static CommonDbHelper instance;
    private static String dbName = "common.db";
    /**
     * Computed once when the class is initialised, so a storage path that changes later is not
     * picked up.
     */
    private static String dbPath = AppUtils.getStoragePath("db") + dbName;

    /**
     * Keyed by the entity class's simple name and filled lazily by getDao.
     */
    private Map<String, Dao> daoCache;

    private CommonDbHelper(Context context) {
        super(context, dbPath, null, 25);
        daoCache = new HashMap<>();
        try {
            File file = new File(dbPath);
            // A missing file is created and given both tables at once, through
            // OrmLiteSqliteOpenHelper's one-argument onCreate, which leads to the two-argument
            // onCreate below.
            if (!file.exists()) {
                SQLiteDatabase sqliteDatabase = SQLiteDatabase.openOrCreateDatabase(dbPath,
                        null);
                onCreate(sqliteDatabase);
                sqliteDatabase.close();
            }
        } catch (Exception e) {
            // A failure here is only logged; the helper is still built and returned.
            e.printStackTrace();
        }
    }

    public synchronized static CommonDbHelper getInstance(Context context) {
        // The helper keeps the application context rather than the caller's, so it does not hold
        // on to an activity.
        context = context.getApplicationContext();
        // Only the first call builds the helper; later calls return it and their context is not
        // used.
        if (instance == null) {
            synchronized (CommonDbHelper.class) {
                if (instance == null) {
                    instance = new CommonDbHelper(context);
                }
            }
        }
        return instance;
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
        // under the simple name.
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
            // createTableIfNotExists lets this run again on a database that already has the
            // tables.
            TableUtils.createTableIfNotExists(connectionSource, OrderType.class);
            TableUtils.createTableIfNotExists(connectionSource, HouseTag.class);
        } catch (SQLException e) {
            // A SQLException is logged and not rethrown; if the first create fails, the second is
            // not attempted.
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase,
                          ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // Both tables are dropped on any version change, with errors for absent tables
            // ignored, then recreated empty, so their rows do not survive an upgrade.
            TableUtils.dropTable(connectionSource, OrderType.class, true);
            TableUtils.dropTable(connectionSource, HouseTag.class, true);
            onCreate(sqLiteDatabase, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
