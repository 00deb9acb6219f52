package com.quatavik.phone.android.net.response;

import com.quatavik.phone.android.bean.message.MessageListItem;
import java.util.List;

/**
 * 消息列表返回的数据
 */
public class MessageListData extends BaseResponse {
    private List<MessageListItem> messages;

    public List<MessageListItem> getMessages() {
        return messages;
    }

    @Override
    public String toString() {
        return "MessageListData{" +
                "messages=" + messages +
                "} " + super.toString();
    }
}
