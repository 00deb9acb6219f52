package com.quatavik.phone.android.widget.photoview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

import unnamed.PhotoAttacher;
import unnamed.PhotoTapCallback;

/**
 * Fresco image view that can be pinched, zoomed and dragged; the attacher holds the zoom state
 * and takes the view's touches.
 */
public class PhotoDraweeView extends SimpleDraweeView {
    public PhotoAttacher attacher;

    public PhotoDraweeView(Context context) {
        super(context);
        attacher = new PhotoAttacher(this);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attacher = new PhotoAttacher(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saveCount = canvas.save();
        canvas.concat(attacher.getDrawMatrix());
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

    public void setOnPhotoTapListener(PhotoTapCallback listener) {
        attacher.setOnPhotoTapListener(listener);
    }
}
