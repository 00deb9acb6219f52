package com.quatavik.phone.android.bean;

/**
 * 可勾选的包含的费用：图标字体编码、名称和是否选中
 */
public class RentCost {
    private String icon;
    private String name;
    private boolean select;

    public RentCost(String icon, String name, boolean select) {
        this.icon = icon;
        this.name = name;
        this.select = select;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
