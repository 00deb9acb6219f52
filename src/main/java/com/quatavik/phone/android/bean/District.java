/*
 * Lists the district names as enum constants whose declaration order gives their int codes, and
 * converts between names and those codes both ways. Reordering or inserting constants changes
 * every stored code.
 */
package com.quatavik.phone.android.bean;

import android.text.TextUtils;

public enum District {

    朝阳, 海淀, 东城, 西城, 通州, 昌平, 丰台, 房山, 延庆, 门头沟, 石景山, 平谷, 怀柔, 大兴, 密云, 顺义;

    /**
     * Returns null for null, empty or unknown input; otherwise it matches the exact name, so "海淀"
     * gives 1.
     */
    public static Integer parse2int(String value) {
        if (!TextUtils.isEmpty(value)) {
            for (District mem : District.values()) {
                if (value.equals(mem.toString())) {
                    return mem.ordinal();
                }
            }
        }

        return null;
    }

    /**
     * Any code outside 0 to 15, such as -1 or 16, gives an empty string rather than an exception.
     */
    public static String parse2str(int ordinal) {
        District[] values = values();
        return (ordinal >= 0 && ordinal < values.length) ? values[ordinal].toString() : "";
    }
}
