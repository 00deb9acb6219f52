/*
 * Reads every LandlordRoomItem row from the user database through an ORMLite Dao obtained from
 * UserDbHelper. getAll returns null rather than an empty list when the query throws, so callers
 * must handle both results.
 */
package unnamed;

import com.j256.ormlite.dao.Dao;
import com.quatavik.phone.android.BaseApplication;
import com.quatavik.phone.android.bean.LandlordRoomItem;

import java.sql.SQLException;
import java.util.List;

public final class LandlordRoomItemDao {

    private UserDbHelper databaseHelper;
    public Dao<LandlordRoomItem, Integer> dao;

    public LandlordRoomItemDao() {
        try {
            databaseHelper = UserDbHelper.getInstance(BaseApplication.getInstance());
            dao = databaseHelper.getDao(LandlordRoomItem.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public final List<LandlordRoomItem> getAll() {
        // Stays null when queryForAll throws.
        List<LandlordRoomItem> items = null;
        try {
            items = dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return items;
    }
}
