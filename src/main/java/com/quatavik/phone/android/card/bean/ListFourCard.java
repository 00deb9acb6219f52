package com.quatavik.phone.android.card.bean;

public class ListFourCard extends BasicCard {
    public String imageUrl;
    public Integer imageType;
    public String text;
    public String subtext;
}
