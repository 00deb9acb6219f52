package com.quatavik.phone.android.bean;

/**
 * 房间出租状态；序号即保存的status，与出租状态切换按钮的顺序（关闭、招租）一致
 */
public enum RentStatus {
    CLOSED("已关闭"), OPEN("招租中");
    private String desc;

    private RentStatus(String desc) {
        this.desc = desc;
    }

    public static RentStatus valueOf(int ordinal) {
        if (ordinal < 0 || ordinal >= values().length) {
            throw new IndexOutOfBoundsException("Invalid ordinal");
        }
        return values()[ordinal];
    }

    public final String getDesc() {
        return desc;
    }
}
