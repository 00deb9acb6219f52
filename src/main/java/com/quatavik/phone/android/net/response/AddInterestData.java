package com.quatavik.phone.android.net.response;

/**
 * 添加心仪公寓返回的数据
 */
public class AddInterestData extends BaseResponse {

}
