// Stand-in for the Alipay SDK's PayTask (payment is billing, an outside service): every payment answers
// unpaid, as if the user cancelled (resultStatus 6001). Only a test may set another answer.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static final String UNPAID = "resultStatus={6001};memo={用户取消};result={}";
    private static String answer = UNPAID;

    public PayTask(Activity activity) {
    }

    /**
     * Pays the order and returns the result string "resultStatus={..};memo={..};result={..}".
     */
    public String pay(String orderInfo) {
        return answer;
    }

    /** For tests only: the result string that pay returns from now on; null restores unpaid. */
    public static void setResultForTest(String result) {
        answer = result == null ? UNPAID : result;
    }
}
