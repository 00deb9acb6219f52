/*
 * Summarizes one message for a list row: id, timestamp text, title, body, an updated-or-unread
 * flag, the push channel id, and a public list named targetUrl. Implements Serializable so rows
 * can travel through Java serialization, which writes instance fields only.
 */
package com.quatavik.phone.android.bean.message;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.List;

public class MessageListItem implements Serializable {

    /**
     * Static, so one formatter for four-digit year, month, day and 24-hour time is shared by every
     * item and is not part of serialized state.
     */
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("yyyy/MM/dd HH:mm");

    // 消息Id
    private Long messageId;

    // 时间戳
    private String timestamp;

    // 标题
    private String title;

    // 内容
    private String content;

    // 是否有更新，是否已阅读
    private boolean newUpdate;

    // 推送渠道Id
    private Long pushChannelId;

    public String getContent() {
        return content;
    }

    public Long getMessageId() {
        return messageId;
    }

    public Long getPushChannelId() {
        return pushChannelId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public boolean isNewUpdate() {
        return newUpdate;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMessageId(Long messageId) {
        this.messageId = messageId;
    }

    public void setNewUpdate(boolean newUpdate) {
        this.newUpdate = newUpdate;
    }

    public void setPushChannelId(Long pushChannelId) {
        this.pushChannelId = pushChannelId;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Lists every private field, but not the public targetUrl list.
     */
    @Override
    public String toString() {
        return "MessageListItem{" +
                "messageId=" + messageId +
                ", timestamp='" + timestamp + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", newUpdate=" + newUpdate +
                ", pushChannelId=" + pushChannelId +
                '}';
    }

    /**
     * Public and without accessors, so callers read and replace it directly.
     */
    public List<String> targetUrl;
}
