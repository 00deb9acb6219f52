/*
 * Three contact kinds as a bare enum, with no fields or methods.
 */
package com.quatavik.phone.android.bean.contract;

public enum ContactType {
    GENERAL,
    HOUSE,
    AUTH
}
