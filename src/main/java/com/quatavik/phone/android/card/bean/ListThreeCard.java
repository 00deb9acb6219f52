package com.quatavik.phone.android.card.bean;

public class ListThreeCard extends BasicCard {
    public String imageUrl;
    public Integer imageType;
    public String text;
    public String subtext;
    public String headText;
    /**
     * 不带"#"的颜色值，如"ff6600"
     */
    public String headColor;
    public String tailText;
}
