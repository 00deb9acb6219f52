/*
 * Access requirement a URL can carry, as returned by UrlAccessChecker.checkAccess.
 */
package unnamed;

public enum AccessLevel {

    /**
     * 需要登录
     */
    LOGIN,

    /**
     * 需要身份认证
     */
    VERIFY,

    /**
     * 无需任何权限
     */
    NONE;
}
