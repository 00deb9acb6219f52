/*
 * An ImageView that, after its normal drawing, strokes a gray border around the padded content
 * area and adds light-gray lines along the right and bottom edges. Those lines are offset 1px and
 * then 2px outward, so they read as a small drop shadow.
 */
package com.quatavik.phone.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Custom ImageView, Add a thin stroke of color.
 */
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
        // The clip bounds are shrunk by the padding so the border wraps the image itself; e.g.
        // bounds 0,0,100,100 with padding 5 give 5,5,95,95.
        Rect shadowRect = canvas.getClipBounds();
        shadowRect.bottom -= getPaddingBottom();
        shadowRect.right -= getPaddingRight();
        shadowRect.left += getPaddingLeft();
        shadowRect.top += getPaddingTop();

        // One stroke paint is used for the border and then recoloured for the shadow lines.
        Paint p = new Paint();
        p.setColor(Color.GRAY);
        p.setStyle(Paint.Style.STROKE);
        canvas.drawRect(shadowRect, p);

        p.setColor(Color.LTGRAY);
        // With the 5,5,95,95 example this draws x=96 from y 7 to 97 and y=96 from x 7 to 97; the
        // next pair moves one pixel further out, to x=97 and y=97.
        canvas.drawLine(shadowRect.right + 1, shadowRect.top + 2, shadowRect.right + 1, shadowRect.bottom + 2, p);
        canvas.drawLine(shadowRect.left + 2, shadowRect.bottom + 1, shadowRect.right + 2, shadowRect.bottom + 1, p);

        canvas.drawLine(shadowRect.right + 2, shadowRect.top + 3, shadowRect.right + 2, shadowRect.bottom + 3, p);
        canvas.drawLine(shadowRect.left + 3, shadowRect.bottom + 2, shadowRect.right + 3, shadowRect.bottom + 2, p);

    }
}
