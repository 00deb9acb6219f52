/*
 * Lets the user crop a square avatar from an image file and hands the saved crop back to the
 * caller. start launches this screen for a result and passes the file path in the "path" extra.
 * onCreate decodes that file at reduced size, rotates it if AppUtils reports a rotation, and gives
 * it to the ClipImageLayout; if decoding fails, the screen closes at once. On confirm, onClick
 * renders the zoom view into a bitmap, cuts out the square inside its padding, scales it, writes
 * it as a PNG and returns its path in "crop_image". Cancel just closes the screen.
 */
package com.quatavik.phone.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.widget.clip.ClipImageLayout;
import com.quatavik.phone.android.widget.clip.ClipZoomImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.AppUtils;
import unnamed.Logger;
import unnamed.ViewUtils;

/**
 * Clip Image Activity
 */
public class ClipImageActivity extends Activity implements View.OnClickListener{

    /** Image Mask Layout */
    private ClipImageLayout clipImageLayout = null;

    /**
     * Load Bitmap by path
     * @param url Bitmap路径
     * @return Bitmap Bitmap
     */
    private static Bitmap loadBitmap(String url)
    {
        // Stays null when url is null or when the file cannot be opened or decoded, and onCreate
        // then closes the screen.
        Bitmap bitmap = null;
        if (url != null)
        {
            android.graphics.BitmapFactory.Options opts = new BitmapFactory.Options();

            // Decodes at half width and half height, so a 4000x3000 photo becomes a 2000x1500
            // bitmap with a quarter of the pixels.
            opts.inSampleSize = 2;
            opts.inJustDecodeBounds = false;
            opts.inPurgeable = true;
            opts.inInputShareable = true;
            opts.inDither = false;
            FileInputStream is = null;
            try {
                is = new FileInputStream(url);
                // Decodes through the stream's file descriptor while the stream is open; the
                // finally block closes the stream whether decoding succeeds or throws.
                bitmap = BitmapFactory.decodeFileDescriptor(is.getFD(), null, opts);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * activity启动
     * @param ac activity
     * @param path 图片路径
     * @param resultCode 未使用，请求码固定为 50
     */
    public static void start(Activity ac,String path, int resultCode) {
        Intent intent = new Intent(ac, ClipImageActivity.class);
        // This key must match the one onCreate reads back with getStringExtra.
        intent.putExtra("path",path);
        ac.startActivityForResult(intent, 50);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                             WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_clip_image);
        clipImageLayout = (ClipImageLayout) findViewById(R.id.clipayout);
        String path = getIntent().getStringExtra("path");
        // Read from the original file before decoding, because the decoded Bitmap carries no
        // orientation of its own.
        int degree = AppUtils.readPictureDegree(path);
        Bitmap bitmap = loadBitmap(path);
        if(bitmap != null) {
            // A degree of 0 shows the bitmap as decoded; any other value shows what
            // AppUtils.rotateBitmap returns for it instead.
            if (degree == 0) {
                clipImageLayout.setImageBitmap(bitmap);
            } else {
                bitmap = AppUtils.rotateBitmap(degree,bitmap);
                clipImageLayout.setImageBitmap(bitmap);
            }
        } else {
            Logger.debug("cilp activity","finish");
            // finish only schedules the close, so the listener setup below still runs on the
            // inflated layout.
            finish();
        }
        findViewById(R.id.activity_clip_image_ok).setOnClickListener(this);
        findViewById(R.id.activity_clip_image_cancel).setOnClickListener(this);
    }

    /**
     *  @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_clip_image_ok:
                ClipZoomImageView zoomImageView = clipImageLayout.zoomImageView;
                Bitmap fullBitmap = Bitmap.createBitmap(zoomImageView.getWidth(), zoomImageView.getHeight(),
                        Bitmap.Config.ARGB_8888);
                // Captures the view as currently displayed, including zoom and pan, at the view's
                // own size. The crop below starts at (horizontalPadding, vertical padding) and
                // uses the width minus twice horizontalPadding for both sides: a 1080-wide view
                // with padding 40 gives a 1000x1000 square.
                zoomImageView.draw(new Canvas(fullBitmap));
                // 按裁剪框截取正方形区域
                Bitmap bitmap = Bitmap.createBitmap(fullBitmap, zoomImageView.horizontalPadding,
                        zoomImageView.getVerticalPadding(),
                        zoomImageView.getWidth() - zoomImageView.horizontalPadding * 2,
                        zoomImageView.getWidth() - zoomImageView.horizontalPadding * 2);
                // Every confirm writes to the same avatar.png, so a new crop replaces the previous
                // one.
                String path = AppUtils.getDirPath("image")+"avatar.png";
                Bitmap bmp = ViewUtils.scaleBitmap(bitmap,200,0);
                File file = new File(path) ;
                if (file.exists()) {
                    file.delete();
                }
                FileOutputStream fout = null;
                try {
                    file.createNewFile();
                    fout = new FileOutputStream(file);
                    // PNG is lossless, so the quality value of 100 has no effect; bmp is recycled
                    // right after writing and must not be used past this point.
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, fout);
                    fout.flush();
                    bmp.recycle();
                    System.gc();
                } catch (IOException e) {
                    e.printStackTrace();
                    // A write failure closes the screen without setting a result, so the caller
                    // receives RESULT_CANCELED.
                    finish();
                    return;
                } finally {
                    try {
                        if (fout != null) {
                            fout.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("crop_image", path);
                setResult(RESULT_OK, intent);
            // The confirm case has no break: after setResult it falls into this case, so both
            // buttons end with finish.
            case R.id.activity_clip_image_cancel:
            default:
                finish();
                break ;
        }
    }


}
