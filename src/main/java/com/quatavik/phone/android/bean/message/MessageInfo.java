/*
 * Carries one full message: id, title, body, read flag, timestamp text, and lists of cards and
 * action buttons. Accessors only store and return references, so the two lists stay null until set
 * and the caller's list objects are kept as given.
 */
package com.quatavik.phone.android.bean.message;

import java.util.List;

/**
 * 协议信息封装
 */
public class MessageInfo {
    // 协议Id
    private Long id;

    // 标题
    private String title;

    // 内容
    private String content;

    // 是否已读
    private boolean isRead;

    // 时间戳
    private String timestamp;

    // 卡片
    private List<Card> cards;

    // 按钮
    private List<Button> buttons;

    public List<Button> getButtons() {
        return buttons;
    }

    public List<Card> getCards() {
        return cards;
    }

    public String getContent() {
        return content;
    }

    public Long getId() {
        return id;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Getter and setter drop the is prefix, so bean tools see a property named read rather than
     * isRead.
     */
    public boolean isRead() {
        return isRead;
    }

    public void setButtons(List<Button> buttons) {
        this.buttons = buttons;
    }

    public void setCards(List<Card> cards) {
        this.cards = cards;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setRead(boolean isRead) {
        this.isRead = isRead;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
