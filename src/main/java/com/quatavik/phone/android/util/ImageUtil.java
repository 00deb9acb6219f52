package com.quatavik.phone.android.util;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows a remote image in an ImageView, with a placeholder while it loads or when it fails, or a
 * drawable or local picture decoded smaller.
 */
public final class ImageUtil {
    private static final ImageUtil instance = new ImageUtil();

    public static ImageUtil getInstance() {
        return instance;
    }

    public void display(int placeholderRes, String url, ImageView imageView) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholderRes)
                .showImageForEmptyUri(placeholderRes)
                .showImageOnFail(placeholderRes)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    /** Shows a drawable decoded at 1/inSampleSize of its size. */
    public static void displayResource(int resId, ImageView imageView, int inSampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = inSampleSize;
        imageView.setImageBitmap(BitmapFactory.decodeResource(imageView.getResources(), resId, options));
    }

    /** Shows a local picture decoded at 1/inSampleSize of its size. */
    public static void displayFile(String path, ImageView imageView, int inSampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = inSampleSize;
        imageView.setImageBitmap(BitmapFactory.decodeFile(path, options));
    }
}
