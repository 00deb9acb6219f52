/*
 * Checks whether the user database's HouseRead table has a matching record, through an ORMLite Dao
 * obtained from UserDbHelper. exists filters by houseId, and also by roomId when one is given. It
 * returns false both when no row matches and when a SQL error occurs.
 */
package unnamed;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.quatavik.phone.android.BaseApplication;
import com.quatavik.phone.android.bean.HouseRead;

import java.sql.SQLException;

public final class HouseReadDao {

    private UserDbHelper databaseHelper;

    public Dao<HouseRead, Integer> dao;

    public HouseReadDao() {
        try {
            databaseHelper = UserDbHelper.getInstance(BaseApplication.getInstance());
            dao = databaseHelper.getDao(HouseRead.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否存在记录
     */
    public final boolean exists(Long houseId, Long roomId) {
        QueryBuilder<HouseRead, Integer> qb = dao.queryBuilder();
        try {
            // A null roomId widens the match to any record for the house.
            if (roomId == null) {
                qb.where().eq("houseId", houseId);
            } else {
                qb.where().eq("houseId", houseId).and().eq("roomId", roomId);
            }
            PreparedQuery<HouseRead> query = qb.prepare();
            // queryForFirst gives null when no row matches, so only a found row yields true.
            return dao.queryForFirst(query) != null;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

}
