package unnamed;

/**
 * Each constant selects a SharedPreferences file. COMMON and CLEAN use their own names as the file
 * name.
 */
public enum PrefsScope {

    /**
     * 公共配置文件
     */
    COMMON,

    /**
     * 以当前用户命名的配置文件
     */
    USER,

    /**
     * 保存 token 等登录信息的配置文件
     */
    CLEAN,

}
