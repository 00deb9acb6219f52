/*
 * Reads and writes single SharedPreferences values and sends each key to one of three preference
 * files, chosen by which of two static key lists holds it. Keys in userKeys go to a file named by
 * GlobalParams.getUsernameOrDevice(), keys in cleanKeys go to the CLEAN file, and every other key
 * goes to the COMMON file. clearPrefs wipes a whole file by scope. The static blocks fill both
 * lists when the class loads, before any getter or putter runs. Writes use commit(), so each put
 * returns only after the value is stored.
 */
package unnamed;

import android.content.SharedPreferences;

import com.quatavik.phone.android.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 配置文件操作
 */
public final class PrefsStore {

    /**
     * Only membership is read. userKeys is checked first, so a key in both lists would resolve to
     * USER.
     */
    private static List<String> userKeys = new ArrayList<>();
    private static List<String> cleanKeys = new ArrayList<>();

    /**
     * A missing key reads as false.
     */
    public static boolean getBoolean3(String sharedKey) {
        return getPrefs(sharedKey).getBoolean(sharedKey, false);
    }

    public static boolean getBoolean2(String sharedKey, boolean defValue) {
        return getPrefs(sharedKey).getBoolean(sharedKey, defValue);
    }

    public static String getString3(String sharedKey, String defValue) {
        return getPrefs(sharedKey).getString(sharedKey, defValue);
    }

    /**
     * A missing key reads as the empty string.
     */
    public static String getString2(String sharedKey) {
        return getPrefs(sharedKey).getString(sharedKey, "");
    }

    /**
     * These overloads only delegate to the numbered variants, so both naming styles read the same
     * file for a key.
     */
    public static boolean getBoolean(String sharedKey) {
        return getBoolean3(sharedKey);
    }

    public static boolean getBoolean(String sharedKey, boolean defValue) {
        return getBoolean2(sharedKey, defValue);
    }

    public static String getString(String sharedKey) {
        return getString2(sharedKey);
    }

    public static String getString(String sharedKey, String defValue) {
        return getString3(sharedKey, defValue);
    }

    /**
     * -1 is returned for an absent key, so a stored -1 reads the same as a missing one.
     */
    private static final Long DEFAULT_LONG = -1L;
    public static Long getLong2(String sharedKey) {
        return getPrefs(sharedKey).getLong(sharedKey, DEFAULT_LONG);
    }

    /**
     * -1 is returned for an absent key, as with getLong2.
     */
    public static int getInt2(String sharedKey) {
        return getPrefs(sharedKey).getInt(sharedKey, -1);
    }

    public static void putInt(String sharedKey, int value) {
        SharedPreferences editor = getPrefs(sharedKey);
        editor.edit().putInt(sharedKey, value).commit();
    }

    /**
     * The Boolean is unboxed for the editor, so value must be non-null.
     */
    public static void putBoolean(String sharedKey, Boolean value) {
        SharedPreferences editor = getPrefs(sharedKey);
        editor.edit().putBoolean(sharedKey, value).commit();
    }

    /**
     * The Long is unboxed for the editor, so value must be non-null.
     */
    public static void putLong(String sharedKey, Long value) {
        SharedPreferences editor = getPrefs(sharedKey);
        editor.edit().putLong(sharedKey, value).commit();
    }

    public static void putString(String sharedKey, String value) {
        SharedPreferences editor = getPrefs(sharedKey);
        editor.edit().putString(sharedKey, value).commit();
    }

    public static void clearPrefs(PrefsScope scope) {
        // Mode 0 is Context.MODE_PRIVATE. For USER this clears only the file named by the current
        // username-or-device value.
        BaseApplication.getInstance().getSharedPreferences(fileNameFor(scope), 0).edit().clear().commit();
    }

    private static SharedPreferences getPrefs(String sharedKey) {
        PrefsScope scope;
        if (userKeys != null) {
            // Lookup order is the USER list, then the CLEAN list, then the COMMON fallback. For
            // example, a key in neither list, such as "foo", lands in the COMMON file.
            if (userKeys.contains(sharedKey)) scope = PrefsScope.USER;
            else if (cleanKeys.contains(sharedKey)) scope = PrefsScope.CLEAN;
            else scope = PrefsScope.COMMON;
        } else scope = PrefsScope.COMMON;
        String fileName = fileNameFor(scope);
        return BaseApplication.getInstance().getSharedPreferences(fileName, 0);
    }

    /**
     * COMMON and CLEAN use the enum constant's name as the file name. USER uses the
     * username-or-device value, so the USER file in use changes when that value changes.
     */
    private static String fileNameFor(PrefsScope scope) {
        String strSharedUserName;
        switch (scope) {
            case USER:
                strSharedUserName = GlobalParams.getUsernameOrDevice();
                break;
            case COMMON:
                strSharedUserName = PrefsScope.COMMON.name();
                break;
            case CLEAN:
                strSharedUserName = PrefsScope.CLEAN.name();
                break;
            default:
                strSharedUserName = PrefsScope.COMMON.name();
                break;
        }
        return strSharedUserName;
    }

    static {
        // Map marker and verification keys are stored in the per-user file.
        userKeys.add("map_search_location");								// 地图标记点位置捕获
        userKeys.add("map_search_scalelevel");								// 地图标记点缩放级别捕获

        userKeys.add("verify_email");
        userKeys.add("verify_email_address");
        userKeys.add("verify_card");
        userKeys.add("verify_id_card");
        userKeys.add("verify_work_card");

    }

    static {
        // Login data shares the CLEAN file, so clearPrefs(PrefsScope.CLEAN) removes the token,
        // username, nickname and phone number together.
        cleanKeys.add("token");
        cleanKeys.add("username");
        cleanKeys.add("nickname");
        cleanKeys.add("phonenum");
    }

}
