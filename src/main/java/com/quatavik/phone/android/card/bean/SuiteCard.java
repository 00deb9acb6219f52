package com.quatavik.phone.android.card.bean;

import com.quatavik.phone.android.card.bean.button.SuiteButton;

import java.util.List;

public class SuiteCard extends BasicCard {
    public List<SuiteButton> buttons;
}
