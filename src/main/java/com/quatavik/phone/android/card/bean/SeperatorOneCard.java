package com.quatavik.phone.android.card.bean;

public class SeperatorOneCard extends BasicCard {
    public String text;
}
