package com.quatavik.phone.android.card.bean;

import java.util.List;

/**
 * 组合卡片：标题部分和成员卡片，成员卡片在cards中以JSON字符串给出
 */
public class GroupCardTwo extends BasicCard {
    public String text;
    public String subtext;
    public String imageUrl;
    public Integer imageType;
    public List<String> cards;
    public List<BasicCard> cardBeans;
}
