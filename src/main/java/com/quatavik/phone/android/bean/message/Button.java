/*
 * Holds one action button attached to a message: its label, optional warning text, the URI and
 * string parameters to send on press, a success note, and integer codes for navigation and color
 * style. Every field is read and written only through plain accessors with no checks, so unset
 * fields stay null.
 */
package com.quatavik.phone.android.bean.message;

import java.util.Map;

public class Button {

    // 按钮显示的文字
    private String name;

    // 警告文字，若为null，则不警告
    private String alert;

    // 按钮事件
    private String uri;

    // 点击后需要的参数
    private Map<String, String> params;

    // 成功后的提示语
    private String successNote;

    // 跳转or不跳转（TargetType）
    private Integer targetType;

    // 协议按钮主次颜色
    private Integer style;

    public String getAlert() {
        return alert;
    }

    public String getName() {
        return name;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Integer getStyle() {
        return style;
    }

    public String getSuccessNote() {
        return successNote;
    }

    public Integer getTargetType() {
        return targetType;
    }

    public String getUri() {
        return uri;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setStyle(Integer style) {
        this.style = style;
    }

    public void setSuccessNote(String successNote) {
        this.successNote = successNote;
    }

    public void setTargetType(Integer targetType) {
        this.targetType = targetType;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    /**
     * Two emphasis levels for a button; the style field is a plain Integer and no conversion to
     * this enum appears in the class.
     */
    public enum ButtonStyle {
        MAIN,
        ASSITANT,
    }

    public enum TargetType {
        /**
         * 重定向，页面跳转
         */
        REDIRECT,

        /**
         * 后台访问，提交数据:不跳转
         */
        BACKGRAND
    }
}
