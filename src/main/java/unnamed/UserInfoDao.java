/*
 * Reads and updates UserInfo rows in the user database through an ORMLite Dao. findByUsername
 * returns the first row with that username, or null when none matches or a SQL error occurs.
 * update writes the row matching the object's id and prints SQL errors rather than throwing them.
 * isUpdatable reports the Dao's own answer.
 */
package unnamed;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.quatavik.phone.android.BaseApplication;
import com.quatavik.phone.android.bean.UserInfo;

import java.sql.SQLException;

public final class UserInfoDao {

    private UserDbHelper databaseHelper;
    public Dao<UserInfo, Integer> dao;

    public UserInfoDao() {
        try {
            databaseHelper = UserDbHelper.getInstance(BaseApplication.getInstance());
            dao = databaseHelper.getDao(UserInfo.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public final UserInfo findByUsername(final String username) {
        UserInfo userInfo = null;
        QueryBuilder<UserInfo, Integer> qb = dao.queryBuilder();
        try {
            qb.where().eq("username", username);
            // With duplicate usernames, only the first row returned is used.
            userInfo = qb.queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return userInfo;
    }

    public final void update(UserInfo userInfo) {
        try {
            // Rows are matched on the object's id, so the object must already carry it.
            dao.update(userInfo);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public final boolean isUpdatable() {
        return dao.isUpdatable();
    }

}
