/*
 * ImageView that draws its image first, then outlines the padded content area in gray. It adds two
 * light gray lines along the right and bottom edges, offset by one and two pixels, to fake a drop
 * shadow.
 */
package com.quatavik.phone.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ShadowImageView extends ImageView {
    public ShadowImageView(Context context) {
        super(context);
    }

    public ShadowImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Clip bounds shrunk by the padding give the area the outline follows.
        Rect rc = canvas.getClipBounds();

        rc.bottom -= getPaddingBottom();
        rc.right -= getPaddingRight();
        rc.left += getPaddingLeft();
        rc.top += getPaddingTop();

        Paint p = new Paint();
        p.setColor(Color.GRAY);
        p.setStyle(Paint.Style.STROKE);
        canvas.drawRect(rc, p);
        p.setColor(Color.LTGRAY);
        // Each pair is shifted one pixel further right and down, forming a stepped shadow.
        canvas.drawLine(rc.right + 1, rc.top + 2, rc.right + 1, rc.bottom + 2, p);
        canvas.drawLine(rc.left + 2, rc.bottom + 1, rc.right + 2, rc.bottom + 1, p);
        canvas.drawLine(rc.right + 2, rc.top + 3, rc.right + 2, rc.bottom + 3, p);
        canvas.drawLine(rc.left + 3, rc.bottom + 2, rc.right + 3, rc.bottom + 2, p);
    }
}
