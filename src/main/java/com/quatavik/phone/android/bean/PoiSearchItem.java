package com.quatavik.phone.android.bean;

/**
 * 地图周边搜索的类别：名称（也是搜索关键字）、图标字体编码和是否选中
 */
public class PoiSearchItem {
    private String name;
    private String icon;
    private boolean selected;

    public PoiSearchItem(String name, String icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
