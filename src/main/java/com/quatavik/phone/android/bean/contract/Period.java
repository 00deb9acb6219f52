package com.quatavik.phone.android.bean.contract;

/**
 * 租期检查的结果：day为"0"时租期无需提示
 */
public class Period {
    private String day;

    public String getDay() {
        return day;
    }

    @Override
    public String toString() {
        return "Period{" +
                "day='" + day + '\'' +
                '}';
    }
}
