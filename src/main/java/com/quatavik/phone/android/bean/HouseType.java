/*
 * Two house kinds, with ordinals NORMAL 0 and AN_XIN_YU 1.
 */
package com.quatavik.phone.android.bean;

public enum HouseType {
    NORMAL,
    AN_XIN_YU
}
