/*
 * Public-field bean for a button with text, subtext, a reddie flag and an image with boxed size,
 * plus the inherited URL lists.
 */
package com.quatavik.phone.android.card.bean.button;

public class ImageTextButton extends BaseButton {
    public String text;
    public String subtext;
    public Boolean reddie;
    public String imageUrl;
    public Integer imageWidth;
    public Integer imageHeight;

    /**
     * Fields print in declaration order, then targetUrl. Unset ones print as null, and
     * holdTargetUrl is left out.
     */
    @Override
    public String toString() {
        return "ImageTextButton{" +
                "text='" + text + '\'' +
                ", subtext='" + subtext + '\'' +
                ", reddie=" + reddie +
                ", imageUrl='" + imageUrl + '\'' +
                ", imageWidth=" + imageWidth +
                ", imageHeight=" + imageHeight +
                ", targetUrl='" + targetUrl + '\'' +
                '}';
    }
}
