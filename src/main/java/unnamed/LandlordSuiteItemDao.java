/*
 * Reads every LandlordSuiteItem row from the user database through an ORMLite Dao obtained from
 * UserDbHelper. getAll returns null rather than an empty list when the query throws, so callers
 * must handle both results.
 */
package unnamed;

import com.j256.ormlite.dao.Dao;
import com.quatavik.phone.android.BaseApplication;
import com.quatavik.phone.android.bean.LandlordSuiteItem;

import java.sql.SQLException;
import java.util.List;

public final class LandlordSuiteItemDao {

    private UserDbHelper databaseHelper;
    public Dao<LandlordSuiteItem, Integer> dao;

    public LandlordSuiteItemDao() {
        try {
            databaseHelper = UserDbHelper.getInstance(BaseApplication.getInstance());
            dao = databaseHelper.getDao(LandlordSuiteItem.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public final List<LandlordSuiteItem> getAll() {
        // Stays null when queryForAll throws.
        List<LandlordSuiteItem> items = null;
        try {
            items = dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return items;
    }

}
