package com.quatavik.phone.android.bean.message;

import java.util.List;

/**
 * 协议信息中的卡片：模板（CardTemplate的序号）和按模板排列的文字
 */
public class Card {

    // 卡片模板
    private int template;

    // 卡片中的文字
    private List<String> values;

    public int getTemplate() {
        return template;
    }

    public List<String> getValues() {
        return values;
    }

    /**
     * 卡片模板，序号即服务器的template，也是列表的view type
     */
    public enum CardTemplate {
        LIST_ONE, PRICE_ONE;

        public static CardTemplate valueOf(int ordinal) {
            if (ordinal < 0 || ordinal >= values().length) {
                throw new IndexOutOfBoundsException("Invalid ordinal");
            }
            return values()[ordinal];
        }
    }
}
