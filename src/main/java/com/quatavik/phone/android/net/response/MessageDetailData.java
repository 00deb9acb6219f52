package com.quatavik.phone.android.net.response;

import com.quatavik.phone.android.bean.message.MessageInfo;

/**
 * 消息详情返回的数据
 */
public class MessageDetailData extends BaseResponse {
    private MessageInfo message;

    public MessageInfo getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "MessageDetailData{" +
                "message=" + message +
                "} " + super.toString();
    }
}
