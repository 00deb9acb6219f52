/*
 * Holds the server host and the relative paths of HTML pages it serves; callers build URLs by
 * prepending HOST, as ServiceApi does. HOST and every path are mutable statics. readHost must run
 * before any URL is built, or earlier URLs keep the default host.
 */
package unnamed;

import android.content.Context;

public final class ApiPaths {
    public  static String HOST= "http://rental.example";

    /** 读回 SwitchHostActivity 写入 host.txt 的 host，没有时保持不变 */
    public static void readHost() {
        // The file is host.txt inside the app-private "host" directory, and the value is read
        // under the key "host". A null result leaves HOST unchanged, but a non-null empty value
        // would still replace it.
        String host = AppUtils.readFromFile(ViewUtils.getContext().getDir("host", Context.MODE_PRIVATE) + "/host.txt", "host");
        if (host != null) HOST = host;
    }

    public static String VERSION_PATH = "/app/html/version";

    /** 协议类 */
    public static String CONTRACT_PATH = "/app/html/contract";                                // 协议
    public static String PROTOCOL_PATH = "/app/html/explanation/protocal";
    public static String WALLET_PATH = "/app/html/explanation/wallet";                        // 钱包功能介绍
    public static String PAYMENT_PATH = "/app/html/explanation/payment";                    // 支付说明
    public static String MONTHLY_PAYMENT_PATH = "/app/html/explanation/monthlyPayment";    // 月结账单说明
    public static String RENTING_PATH = "/app/html/explanation/renting";                    // 租房说明
    public static String TENANT_PATH = "/app/html/explanation/tenant";                    // 住户说明
    public static String EXPLANATION_CONTRACT_PATH = "/app/html/explanation/contract";        // 协议说明
    public static String REPAIR_PATH = "/app/html/explanation/repair";                        // 维修说明
    public static String INSURANCE_PATH = "/app/html/explanation/insurance";                // 保险
    public static String ANXINYU_PATH = "/app/html/explanation/anxinyu";

    /** 发布房源类 */
    public static String ADD_HOUSE_PATH = "/app/html/addHouse";

    /** 分享类 */
    public static String SHARE_PATH = "/app/html/share?";                                         // 分享
}
