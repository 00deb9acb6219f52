package com.quatavik.phone.android.bean;

/**
 * 对话框中的图标：iconId是图标字体的编码，color是颜色资源id（大于0时使用）
 */
public class DialogIcon {
    private String iconId;
    private int color;

    public DialogIcon(String iconId, int color) {
        this.iconId = iconId;
        this.color = color;
    }

    public String getIconId() {
        return iconId;
    }

    public int getColor() {
        return color;
    }
}
