package com.quatavik.phone.android.card.bean;

import com.quatavik.phone.android.card.bean.button.TextButton;

import java.util.List;

/**
 * PORTAL_ONE和PORTAL_TWO两种类型共用
 */
public class PortalCard extends BasicCard {
    public List<TextButton> buttons;
}
