package com.quatavik.phone.android.bean.home;

import java.util.Map;

public class HomeCard {
    /**
     * Only title and type are set here; the other fields stay null, or false for newUpdate, until
     * their setters are called.
     */
    public HomeCard(String title, int type) {
        this.title = title;
        this.type = type;
    }

    private String icon;
    private String iconColor;
    private boolean newUpdate;
    private String subtitle;

    private Map<String, String> params;
    private String title;
    /**
     * type and value are Integer, so their getters can return null; unboxing that into an int
     * throws NullPointerException.
     */
    private Integer type;
    private String uri;
    private Integer value;

    /**
     * @return the icon
     */
    public String getIcon() {
        return icon;
    }

    /**
     * @return the iconColor
     */
    public String getIconColor() {
        return iconColor;
    }

    /**
     * @return the params
     */
    public Map<String, String> getParams() {
        return params;
    }

    /**
     * @return the subtitle
     */
    public String getSubtitle() {
        return subtitle;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @return the type
     */
    public Integer getType() {
        return type;
    }

    /**
     * @return the uri
     */
    public String getUri() {
        return uri;
    }

    /**
     * @return the value
     */
    public Integer getValue() {
        return value;
    }

    /**
     * @return the newUpdate
     */
    public boolean isNewUpdate() {
        return newUpdate;
    }

    /**
     * @param icon the icon to set
     */
    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * @param iconColor the iconColor to set
     */
    public void setIconColor(String iconColor) {
        this.iconColor = iconColor;
    }

    /**
     * @param newUpdate the newUpdate to set
     */
    public void setNewUpdate(boolean newUpdate) {
        this.newUpdate = newUpdate;
    }

    /**
     * @param params the params to set
     */
    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    /**
     * @param subtitle the subtitle to set
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @param type the type to set
     */
    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * @param uri the uri to set
     */
    public void setUri(String uri) {
        this.uri = uri;
    }

    /**
     * @param value the value to set
     */
    public void setValue(Integer value) {
        this.value = value;
    }

    /**
     * 用于标识Home页面显示的Card类型.
     * 
     */
    public enum HomeCardType {

        /**
         * 带数量的Card.
         */
        NUMBER,

        /**
         * 带金额的Card.
         */
        MONEY,

        /**
         * 不带数量或者金额的Card.
         */
        NONE,

        /**
         * 仅带文字的Card类型，用于显示title.
         */
        TITLE,

        /**
         * 空的view.
         */
        EMPTY;

        /**
         * 通过ordinal值获取enum值.
         * 
         * @param ordinal ordinal值
         * @return enum值
         * @throws IndexOutOfBoundsException 对于无效的ordinal值抛出该异常
         */
        public static HomeCardType valueOf(final int ordinal) {
            // This overloads the built-in valueOf(String) and maps a stored int to a constant by
            // declaration order: 0 gives NUMBER and 4 gives EMPTY, while 5 or -1 throws.
            // Reordering or inserting constants changes what existing ints mean.
            if (ordinal < 0 || ordinal >= HomeCardType.values().length) {
                throw new IndexOutOfBoundsException("invalid ordinal");
            }
            // values() builds a new array on every call.
            return HomeCardType.values()[ordinal];
        }
    }

}
