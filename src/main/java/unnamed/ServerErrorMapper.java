/*
 * Converts a server reason string into a MultiErrorException carrying the matching ApiErrorCode,
 * for example "unlogin" to S_LOGIN.
 */
package unnamed;

import android.text.TextUtils;

public class ServerErrorMapper {
    private static final String TAG = ServerErrorMapper.class.getSimpleName();

    public static void checkReason(String reason) throws MultiErrorException {
        Logger.debug(TAG, "reason:" + reason);
        // Empty or null reasons, and reasons other than the five matched below (such as "username"
        // or "deviceId"), return normally without throwing.
        if (!TextUtils.isEmpty(reason)) {
            if (reason.equals(ErrorReason.TELEPHONE.getValue())) {
                throw new MultiErrorException(ApiErrorCode.S_WRONG_PHONE_NUM);
            } else if (reason.equals(ErrorReason.PROTECTED.getValue())) {
                throw new MultiErrorException(ApiErrorCode.S_SMS_PROTECTED);
            } else if (reason.equals(ErrorReason.UNLOGIN.getValue())) {
                throw new MultiErrorException(ApiErrorCode.S_LOGIN);
            } else if (reason.equals(ErrorReason.BLACK.getValue())) {
                throw new MultiErrorException(ApiErrorCode.S_BLACK_EMAIL);
            } else if (reason.equals(ErrorReason.DUPLICATED.getValue())) {
                throw new MultiErrorException(ApiErrorCode.S_DUPLICATED_EMAIL);
            }
        }
    }
}
