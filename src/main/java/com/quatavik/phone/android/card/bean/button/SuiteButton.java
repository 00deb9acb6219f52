/*
 * Public-field bean for a button split into head, middle and foot sections, each with its own
 * texts, plus an image with boxed size and the inherited URL lists. Colours are kept as plain
 * strings and headImageType as a boxed Integer, so no format or range is checked here.
 */
package com.quatavik.phone.android.card.bean.button;

public class SuiteButton extends BaseButton {
    /**
     * Head section: an image with its type, a text and a background colour.
     */
    public String headImageUrl;
    public Integer headImageType;
    public String headText;
    public String headBackgroundColor;

    /**
     * Middle section, with a tail text that has its own background colour.
     */
    public String middleText;
    public String middleSubtext;
    public String middleBackgroundColor;
    public String middleTailText;
    public String middleTailBackgroundColor;

    /**
     * The foot section has texts only and no colour field.
     */
    public String footText;
    public String footSubtext;
    public String footTailText;

    public String imageUrl;
    public Integer imageWidth;
    public Integer imageHeight;

    /**
     * Prints every field except holdTargetUrl, with null for unset ones.
     */
    @Override
    public String toString() {
        return "SuiteButton{" +
                "headImageUrl='" + headImageUrl + '\'' +
                ", headImageType=" + headImageType +
                ", headText='" + headText + '\'' +
                ", headBackgroundColor='" + headBackgroundColor + '\'' +
                ", middleText='" + middleText + '\'' +
                ", middleSubtext='" + middleSubtext + '\'' +
                ", middleBackgroundColor='" + middleBackgroundColor + '\'' +
                ", middleTailText='" + middleTailText + '\'' +
                ", middleTailBackgroundColor='" + middleTailBackgroundColor + '\'' +
                ", footText='" + footText + '\'' +
                ", footSubtext='" + footSubtext + '\'' +
                ", footTailText='" + footTailText + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", imageWidth=" + imageWidth +
                ", imageHeight=" + imageHeight +
                ", targetUrl='" + targetUrl + '\'' +
                '}';
    }
}
