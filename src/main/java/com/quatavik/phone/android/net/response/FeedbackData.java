package com.quatavik.phone.android.net.response;

/**
 * 意见反馈
 */
public class FeedbackData extends BaseResponse {
}
