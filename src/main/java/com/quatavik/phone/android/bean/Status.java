package com.quatavik.phone.android.bean;

/**
 * Constant order fixes the ordinals; only append new ones.
 */
public enum Status {
    VALID, // 有效
    INVALID, // 无效
    EXPIRED // 过期
}
