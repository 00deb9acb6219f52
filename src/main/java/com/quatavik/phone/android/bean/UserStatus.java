/*
 * Account status values; each ordinal follows declaration order, so inserting a value shifts those
 * after it.
 */
package com.quatavik.phone.android.bean;

public enum UserStatus {
    NORMAL, ANONYMOUS, DISABLED, DOUBAN, WEIBO, QQ, APP_ANONYMOUS
}
