package com.quatavik.phone.android.net.response;

/**
 * 放弃订单
 */
public class LandlordDiscardData extends BaseResponse {
}
