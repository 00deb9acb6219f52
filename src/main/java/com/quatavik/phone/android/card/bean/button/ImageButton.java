/*
 * Public-field bean for an image button: an image URL, a boxed width and height and a reddie flag,
 * added to the inherited URL lists.
 */
package com.quatavik.phone.android.card.bean.button;

public class ImageButton extends BaseButton {
    public String imageUrl;
    public Integer imageWidth;
    public Integer imageHeight;
    public Boolean reddie;

    /**
     * Unset boxed fields print as null, and holdTargetUrl is not printed.
     */
    @Override
    public String toString() {
        return "ImageButton{" +
                "imageUrl='" + imageUrl + '\'' +
                ", imageWidth=" + imageWidth +
                ", imageHeight=" + imageHeight +
                ", reddie=" + reddie +
                ", targetUrl='" + targetUrl + '\'' +
                '}';
    }
}
