package com.quatavik.phone.android.bean;

/**
 * 服务器下发的文案（标题和内容），保存在本地AppText表中
 */
public class AppText {
    private Long id;
    private String title;
    private String text;

    public AppText() {
    }

    public AppText(String title, String text) {
        this.title = title;
        this.text = text;
    }

    public AppText(Long id, String title, String text) {
        this.id = id;
        this.title = title;
        this.text = text;
    }

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }
}
