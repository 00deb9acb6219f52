/*
 * Public-field bean for a text button with a subtext and a reddie flag. Its icon is described by a
 * URL and a boxed imageType rather than by a size.
 */
package com.quatavik.phone.android.card.bean.button;

public class TextButton extends BaseButton {
    public String text;
    public String subtext;
    public Boolean reddie;
    public String imageUrl;
    public Integer imageType;

    /**
     * holdTargetUrl is not printed.
     */
    @Override
    public String toString() {
        return "TextButton{" +
                "text='" + text + '\'' +
                ", subtext='" + subtext + '\'' +
                ", reddie=" + reddie +
                ", imageUrl='" + imageUrl + '\'' +
                ", imageType=" + imageType +
                ", targetUrl='" + targetUrl + '\'' +
                '}';
    }
}
