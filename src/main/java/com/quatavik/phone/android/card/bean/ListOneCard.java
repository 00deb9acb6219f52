package com.quatavik.phone.android.card.bean;

public class ListOneCard extends BasicCard {
    public String imageUrl;
    public Integer imageType;
    public String text;
    public String subtext;
    public String tailText;
    public String tailImageUrl;
    public Integer tailImageType;
}
