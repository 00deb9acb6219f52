package com.quatavik.phone.android.card.bean;

public class ListTwoCard extends BasicCard {
    public String imageUrl;
    public Integer imageType;
    public String text;
}
