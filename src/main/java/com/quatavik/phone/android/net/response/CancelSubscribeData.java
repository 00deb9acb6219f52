package com.quatavik.phone.android.net.response;

/**
 * 取消单个预约
 */
public class CancelSubscribeData extends BaseResponse {
}
