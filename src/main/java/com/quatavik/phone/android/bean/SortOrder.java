package com.quatavik.phone.android.bean;

/**
 * 搜索结果排序方式；序号即sortOrder，与筛选页排序按钮的顺序（默认、距离、价格）一致
 */
public enum SortOrder {
    DEFAULT("默认排序"), DISTANCE("距离最近"), PRICE("价格最低");
    private String des;

    private SortOrder(String des) {
        this.des = des;
    }

    public static SortOrder valueOf(int ordinal) {
        if (ordinal < 0 || ordinal >= values().length) {
            throw new IndexOutOfBoundsException("Invalid ordinal");
        }
        return values()[ordinal];
    }

    public final String getDes() {
        return des;
    }
}
