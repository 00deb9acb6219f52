package com.quatavik.phone.android.net.response;

/**
 * 更新工作收入信息
 */
public class AccountInfoUpdateData extends BaseResponse {
}
