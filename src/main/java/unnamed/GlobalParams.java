/*
 * Holds process-wide user and screen state in static fields. Username, phone number and
 * verification status are cached lazily, the first two read from PrefsStore and the last from
 * UserInfoDao, while being logged in is judged only by a non-empty session token. clear drops only
 * the in-memory caches, so the next read reloads from storage.
 */
package unnamed;

import com.quatavik.phone.android.R;

import android.text.TextUtils;

import com.quatavik.phone.android.bean.UserInfo;
import com.quatavik.phone.android.bean.VerifyStatus;

public final class GlobalParams {

    private static String username;
    private static String phoneNumber;
    private static Integer verifyStatus;

    public static float scale;
    /**
     * Screen size is read once, when the class is first used.
     */
    public static int screenWidth = AppUtils.getScreenSize()[0];
    public static int screenHeight = AppUtils.getScreenSize()[1];
    public static int contentHeight;

    /**
     * 已登录时返回用户名,否则返回设备标识
     */
    public static String getUsernameOrDevice() {
        Logger.debug("GlobalParams", "isLogin():" + isLogin2());
        if (isLogin2()) {
            return loadUsername();
        } else {
            // Logged-out callers get the device form, which is also the key the DAO lookups below
            // use in that state.
            return "android_" + AppUtils.getDeviceId();
        }
    }

    /**
     * 设置用户名
     *
     * @param state
     */
    public static void setUsername(String state) {
        username = state;
        // Also written to PrefsStore, so the value survives clear.
        PrefsStore.putString("username", state);
    }

    /**
     * 设置手机号
     *
     * @param phone
     */
    public static void setPhoneNumber(String phone) {
        phoneNumber = phone;
        PrefsStore.putString("phonenum", phone);
    }

    /**
     * 保存用户认证状态
     *
     * @param status
     */
    public static void setVerifyStatus(int status) {
        // Kept in memory only; after clear, isVerified reloads it from the user record.
        verifyStatus = status;
    }

    /**
     * 是否已登录
     */
    public static boolean isLogin2() {
        return !TextUtils.isEmpty(UserSession.getInstance().getToken());
    }

    /**
     * 获取登录的用户名
     */
    public static String getLoginUsername() {
        Logger.debug("GlobalParams", "isLogin():" + isLogin2());
        if (isLogin2()) {
            return loadUsername();
        }

        return "";
    }

    /**
     * 获取登录手机号
     */
    public static String getPhoneNumber() {
        if (phoneNumber == null) {
            phoneNumber = PrefsStore.getString2("phonenum");
        }

        return phoneNumber;
    }

    /**
     * 是否已认证
     */
    public static boolean isVerified() {
        // Any status other than UNVERIFIED, compared by ordinal, counts as verified; with no user
        // record the answer is false and nothing is cached.
        boolean result = false;

        if (verifyStatus == null) {
            UserInfoDao userInfoDao = new UserInfoDao();
            UserInfo userInfo = userInfoDao.findByUsername(getUsernameOrDevice());
            if (userInfo == null) {
                return result;
            }

            verifyStatus = userInfo.getVerifyStatus();
        }

        if (verifyStatus != null &&
                verifyStatus != VerifyStatus.UNVERIFIED.ordinal()) {
            result = true;
        }

        return result;
    }

    public static VerifyStatus getVerifyStatus() {
        UserInfoDao userInfoDao = new UserInfoDao();
        UserInfo userInfo = userInfoDao.findByUsername(getUsernameOrDevice());
        if (userInfo == null) {
            return VerifyStatus.UNVERIFIED;
        }

        // Unlike isVerified, this always rereads the record and refreshes the cache.
        verifyStatus = userInfo.getVerifyStatus();

        if (verifyStatus == null) {
            return VerifyStatus.UNVERIFIED;
        }

        return VerifyStatus.valueOf(verifyStatus.intValue());
    }

    /**
     * 房源item的宽度
     */
    public static float getItemWidth() {
        // Example: a screenWidth of 1080 and two dimensions summing to 60 give (1080 - 60) * 1.4 /
        // 2 = 714 pixels.
        return (screenWidth - ViewUtils.getDimensionPixelSize(R.dimen.home_f_margin) -
                ViewUtils.getDimensionPixelSize(R.dimen.home_f_padding)) * 1.4f / 2;
    }

    /**
     * 房源item的高度
     */
    public static float getItemHeight() {
        // Example: a screenWidth of 1080 and a padding of 30 give (1080 - 30) / 1.5 = 700 pixels.
        return (screenWidth - ViewUtils.getDimensionPixelSize(R.dimen.home_f_homeitem_padding))
                / 1.5f;
    }

    /**
     * 清除参数
     */
    public static void clear() {
        username = null;
        phoneNumber = null;
        verifyStatus = null;
    }

    /**
     * 获取登录后的个人信息
     */
    public static UserInfo getUserInfo() {
        if (isLogin2()) {
            UserInfoDao dao = new UserInfoDao();
            // Only callers with a token reach the DAO; otherwise the result is null.
            return dao.findByUsername(GlobalParams.getUsernameOrDevice());
        }

        return null;
    }

    /**
     * 获取登录后的头像URL
     */
    public static String getAvatarUrl() {
        UserInfo userInfo = getUserInfo();

        if (userInfo != null) {
            return userInfo.getFaviconUrl();
        }

        return "";
    }

    // private functions
    private static String loadUsername() {
        // Cached after the first read from preferences.
        if (username == null) {
            username = PrefsStore.getString2("username");
        }

        // An empty stored username falls back to the phone number, which is itself lazily loaded.
        if (TextUtils.isEmpty(username)) {
            return getPhoneNumber();
        } else {
            return username;
        }
    }
}
