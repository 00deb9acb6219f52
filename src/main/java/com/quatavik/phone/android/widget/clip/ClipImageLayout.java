package com.quatavik.phone.android.widget.clip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

/**
 * Avatar crop screen body: the zoomable image under a square frame, with the area outside the
 * frame dimmed.
 */
public class ClipImageLayout extends RelativeLayout {
    public ClipZoomImageView zoomImageView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        zoomImageView = new ClipZoomImageView(context);
        // The frame sits 20dp in from each side.
        zoomImageView.horizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                getResources().getDisplayMetrics());
        addView(zoomImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageBitmap(Bitmap bitmap) {
        zoomImageView.setImageBitmap(bitmap);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int padding = zoomImageView.horizontalPadding;
        int top = zoomImageView.getVerticalPadding();
        int bottom = top + getWidth() - 2 * padding;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xaa000000);
        canvas.drawRect(0, 0, getWidth(), top, paint);
        canvas.drawRect(0, bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, top, padding, bottom, paint);
        canvas.drawRect(getWidth() - padding, top, getWidth(), bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(Color.WHITE);
        canvas.drawRect(padding, top, getWidth() - padding, bottom, paint);
    }
}
