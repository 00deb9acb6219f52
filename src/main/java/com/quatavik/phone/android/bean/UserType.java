/*
 * User kinds with UNKNOWN at ordinal 0; ordinals follow declaration order.
 */
package com.quatavik.phone.android.bean;

public enum UserType {
    UNKNOWN, TENANT, LANDLORD
}
