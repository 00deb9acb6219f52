/*
 * Verification levels in order, from UNVERIFIED at ordinal 0 to VERIFIED_RAPID at 3.
 */
package com.quatavik.phone.android.bean;

public enum VerifyStatus {
    UNVERIFIED,
    VERIFIED_EMAIL,
    VERIFIED_CREDENTIAL,
    VERIFIED_RAPID;

    /**
     * Overloads the built-in valueOf(String); an id outside 0 to 3, such as -1 or 4, falls back to
     * UNVERIFIED instead of throwing.
     */
    public static VerifyStatus valueOf(int statusId) {
        VerifyStatus[] statuses = VerifyStatus.values();
        if (statusId < 0 || statusId >= statuses.length) {
            statusId = 0;
        }
        return VerifyStatus.values()[statusId];
    }
}
