package com.quatavik.phone.android.card.bean;

import java.util.List;

/**
 * 卡片基类，由CardParser从服务器返回的"cards"解析而来
 */
public class BasicCard {
    public Long id;
    /**
     * 卡片类型，CardType的序号
     */
    public Integer type;
    public List<String> targetUrl;
    public List<String> holdTargetUrl;
    public int paddingTop;
    public int paddingBottom;
    /**
     * 是否显示红点；只有列表类卡片用到
     */
    public boolean reddie;
    /**
     * 删除哪些卡片id时本卡片随之删除：自身id及所在组合的id，解析时填写
     */
    public transient List<Long> effectIds;
    public transient boolean isUpdated;
    public transient boolean isHardWorked;

    public void cleanReddie() {
        reddie = false;
    }

    /**
     * 卡片类型，序号即服务器的type；LOCAL_GROUP_TITLE只在本地由组合生成
     */
    public enum CardType {
        LIST_ONE, LIST_TWO, LIST_THREE, LIST_FOUR, LIST_FIVE,
        IMAGE_ONE, IMAGE_TWO, IMAGE_THREE,
        SUITE_ONE, PORTAL_ONE, PORTAL_TWO,
        GROUP_ONE, GROUP_TWO, SEPERATOR_ONE, LOCAL_GROUP_TITLE;

        /**
         * 未知的类型返回null
         */
        public static CardType valueOf(int type) {
            if (type < 0 || type >= values().length) {
                return null;
            }
            return values()[type];
        }
    }
}
