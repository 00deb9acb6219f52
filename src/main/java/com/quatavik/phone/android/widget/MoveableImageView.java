/*
 * Keeps a bitmap decoded from a drawable resource and a vertical offset that a handler moves
 * upward in fixed steps. Each message with what equal to 1 lowers offsetY by one step until it
 * passes minus half the image width.
 */
package com.quatavik.phone.android.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.quatavik.phone.android.R;

import java.util.Timer;

import unnamed.GlobalParams;

public class MoveableImageView extends ImageView {

    private Bitmap bitmap;
    int step;
    double offsetY = 0;
    /**
     * Both image dimensions default to the global screen size as it stands when the view is
     * constructed.
     */
    int imageWidth = GlobalParams.screenWidth;
    private int imageHeight = GlobalParams.screenHeight;

    public MoveableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_camera);
        Bitmap.createScaledBitmap(bitmap, imageWidth, (int) (1.5 * imageHeight), true);
        // This is the integer part of half the width divided by 156, so a 1080-pixel width gives
        // 540 / 156 = 3.46, which truncates to 3. Widths under 312 give 0, so offsetY never moves.
        step = (int) (imageWidth * 0.5/ 156);
    }

    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (offsetY > -imageWidth * 0.5) {
                    offsetY = offsetY - step;
                } else {
                    Timer timer = null;
                    if (timer != null) {
                        timer.cancel();
                    }
                }
            }
        }
    };
}
