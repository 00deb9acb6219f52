/*
 * Bundles a Bitmap, an ImageView and an int drawable, all filled in by setters after the empty
 * constructor. Until set, both references are null and drawable is 0.
 */
package com.quatavik.phone.android.bean;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class BlurInfo
{

    private Bitmap bitmap;
    private ImageView view;
    private int drawable;

    public BlurInfo()
    {
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getDrawable() {
        return drawable;
    }

    public ImageView getView() {
        return view;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public void setView(ImageView view) {
        this.view = view;
    }

    /**
     * Concatenates bitmap and view, so each shows as its own toString output or as "null".
     */
    @Override
    public String toString() {
        return "BlurInfo{" +
                "bitmap=" + bitmap +
                ", view=" + view +
                ", drawable=" + drawable +
                '}';
    }
}
