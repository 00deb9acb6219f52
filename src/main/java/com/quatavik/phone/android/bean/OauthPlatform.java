package com.quatavik.phone.android.bean;

/**
 * 第三方登录平台，按序号与服务器的oauthPlatform对应（微信为3，与绑定微信时写定的3一致）
 */
public enum OauthPlatform {
    UNKNOWN, QQ, WEIBO, WECHAT
}
