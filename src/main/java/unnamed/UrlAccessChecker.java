/*
 * Decides what access a routed URL needs before it is opened. The fixed lists match whole URL
 * strings exactly, fragment included, while URLs whose host is html take their requirement from an
 * "authority" entry in the bundle. The result is NONE whenever no rule applies.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 对URL的访问权限作检查
 */
public final class UrlAccessChecker {

    /**
     * URLs that need a session; they yield LOGIN only when the session has no signature.
     */
    private static List<String> loginRequiredUrls = new ArrayList<>();
    /**
     * URLs that report VERIFY once the login check has passed.
     */
    private static List<String> verifyRequiredUrls = new ArrayList<>();

    static {
        loginRequiredUrls.add("room107://userVerify");
        loginRequiredUrls.add("room107://accountBalance");
        loginRequiredUrls.add("room107://accountInfo");
        loginRequiredUrls.add("room107://accountWithdrawal");
        loginRequiredUrls.add("room107://accountCoupon");
        loginRequiredUrls.add("room107://accountHistory");
        loginRequiredUrls.add("room107://houseGetInterest");
        loginRequiredUrls.add("room107://contractTenantStatus");
        loginRequiredUrls.add("room107://houseTenantList");
        loginRequiredUrls.add("room107://houseTenantManage#expense");
        loginRequiredUrls.add("room107://houseTenantManage#income");
        loginRequiredUrls.add("room107://houseTenantManage#info");
        loginRequiredUrls.add("room107://houseTenantManage");
        loginRequiredUrls.add("room107://houseManageAdd");
        loginRequiredUrls.add("room107://houseManageStatus");
        loginRequiredUrls.add("room107://contractLandlordList");
        loginRequiredUrls.add("room107://contractLandlordStatus");
        loginRequiredUrls.add("room107://houseLandlordList");
        loginRequiredUrls.add("room107://houseLandlordManage#expense");
        loginRequiredUrls.add("room107://houseLandlordManage#income");
        loginRequiredUrls.add("room107://houseLandlordManage#info");
        loginRequiredUrls.add("room107://houseLandlordManage");
        loginRequiredUrls.add("room107://documentContract");

        verifyRequiredUrls.add("room107://contractTenantStatus");
        verifyRequiredUrls.add("room107://report");
    }

    /**
     * checkAccess
     *
     * @param url
     * @param bundle
     * @return AccessLevel
     */
    public static AccessLevel checkAccess(String url, Bundle bundle) {
        // Order matters: contractTenantStatus is in both lists, so it yields LOGIN without a
        // signature and VERIFY with one.
        if (loginRequiredUrls.contains(url)
                && TextUtils.isEmpty(UserSession.getInstance().getSignature())) {
            return AccessLevel.LOGIN;
        } else if (verifyRequiredUrls.contains(url)) {
            // This branch reads nothing from the session.
            return AccessLevel.VERIFY;
        } else {
            Uri uri = Uri.parse(url);

            // For a URL whose host is html, the bundle decides, so the bundle must be non-null for
            // such URLs; authority values other than login and verify fall through to NONE.
            if ("html".equals(uri.getHost())) {
                String authority = bundle.getString("authority");

                if ("login".equals(authority)) {
                    // 登录权限
                    return AccessLevel.LOGIN;
                } else if ("verify".equals(authority)) {
                    // 认证权限
                    return AccessLevel.VERIFY;
                }
            }
        }

        return AccessLevel.NONE;
    }
}
