package com.quatavik.phone.android.card.bean;

import java.util.Collections;

/**
 * 组合卡片的标题，在本地由组合生成，随组合一起删除
 */
public class GroupTitleCard extends BasicCard {
    public String text;
    public String subtext;
    public String imageUrl;
    public Integer imageType;

    public GroupTitleCard(GroupCardOne group) {
        this(group, group.text, group.subtext, group.imageUrl, group.imageType);
    }

    public GroupTitleCard(GroupCardTwo group) {
        this(group, group.text, group.subtext, group.imageUrl, group.imageType);
    }

    private GroupTitleCard(BasicCard group, String text, String subtext, String imageUrl, Integer imageType) {
        this.type = CardType.LOCAL_GROUP_TITLE.ordinal();
        this.id = group.id;
        this.targetUrl = group.targetUrl;
        this.holdTargetUrl = group.holdTargetUrl;
        this.paddingTop = group.paddingTop;
        this.effectIds = Collections.singletonList(group.id);
        this.text = text;
        this.subtext = subtext;
        this.imageUrl = imageUrl;
        this.imageType = imageType;
    }
}
