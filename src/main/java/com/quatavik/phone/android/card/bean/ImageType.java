package com.quatavik.phone.android.card.bean;

/**
 * 卡片图片的形状，序号即服务器的imageType
 */
public enum ImageType {
    NORMAL, ROUND;

    /**
     * null或未知的值返回null
     */
    public static ImageType valueOf(Integer imageType) {
        if (imageType == null || imageType < 0 || imageType >= values().length) {
            return null;
        }
        return values()[imageType];
    }
}
