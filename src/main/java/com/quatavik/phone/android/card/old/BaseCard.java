package com.quatavik.phone.android.card.old;

/**
 * 旧式卡片的基类：卡片样式
 */
public abstract class BaseCard {
    protected CardStyle cardStyle;

    public CardStyle getCardStyle() {
        return cardStyle;
    }

    public void setCardStyle(CardStyle cardStyle) {
        this.cardStyle = cardStyle;
    }

    /**
     * 卡片样式，序号即列表的view type
     */
    public enum CardStyle {
        NOMAL, YELLOW, TWO_LINE;

        public static CardStyle valueOf(int ordinal) {
            if (ordinal < 0 || ordinal >= values().length) {
                throw new IndexOutOfBoundsException("Invalid ordinal");
            }
            return values()[ordinal];
        }
    }
}
