package com.quatavik.phone.android.net.response;

/**
 * 添加合租人
 */
public class AddCotenantData extends BaseResponse {
}
