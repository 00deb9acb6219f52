/*
 * Runnable that writes a UserInfo to the database with createOrUpdate and then sets the global
 * verify status from it.
 */
package unnamed;

import com.quatavik.phone.android.bean.UserInfo;

import java.sql.SQLException;

final class UserInfoSaveTask implements Runnable {
    private UserInfo info;

    UserInfoSaveTask(PropertiesManager manager, UserInfo info) {
        super();
        this.info = info;
    }

    @Override
    public final void run() {
        UserInfoDao userInfoDao = new UserInfoDao();
        UserInfo userInfo = this.info;

        try {
            userInfoDao.dao.createOrUpdate(userInfo);
        } catch(SQLException e) {
            // A SQL failure is only printed; the verify status below is still set.
            e.printStackTrace();
        }

        GlobalParams.setVerifyStatus(this.info.getVerifyStatus());
    }
}
