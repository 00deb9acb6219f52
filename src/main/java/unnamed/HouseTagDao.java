/*
 * Reads and writes HouseTag rows in the common database (CommonDbHelper) through an ORMLite Dao.
 * getAll returns every row, or null when the query throws. saveOrUpdate inserts or updates the row
 * matching the tag's id. SQL errors are printed, not thrown.
 */
package unnamed;

import com.j256.ormlite.dao.Dao;
import com.quatavik.phone.android.BaseApplication;
import com.quatavik.phone.android.bean.HouseTag;

import java.sql.SQLException;
import java.util.List;

public final class HouseTagDao {

    private CommonDbHelper databaseHelper;
    public Dao<HouseTag, Integer> dao;

    public HouseTagDao() {
        try {
            databaseHelper = CommonDbHelper.getInstance(BaseApplication.getInstance());
            dao = databaseHelper.getDao(HouseTag.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public final List<HouseTag> getAll() {
        // Stays null if the query throws, so callers must tell this apart from an empty list.
        List<HouseTag> tags = null;
        try {
            tags = dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return tags;
    }

    public final void saveOrUpdate(HouseTag tag) {
        try {
            // Inserts when no row has this id, otherwise updates it.
            dao.createOrUpdate(tag);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
