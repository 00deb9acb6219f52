/*
 * Shows a stored splash image full screen, then opens the main screen for a logged-in user or the
 * guide screen otherwise. The two-second timer, the skip button and the no-image path all send a
 * message to the same handler, which navigates and finishes the activity.
 */
package com.quatavik.phone.android.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.WindowManager;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quatavik.phone.android.R;

import java.net.URLEncoder;

import unnamed.AppUtils;
import unnamed.GlobalParams;
import unnamed.PrefsStore;
import unnamed.SchemeRouter;
import unnamed.TitleBarMode;

public class AdvertiseActivity extends BaseActivity {

    @Bind(R.id.sim_splash)
    SimpleDraweeView adSimpleDraweeView;

    /**
     * Makes sure only the first message navigates; a later message from the timer or the skip
     * button finds it true and does nothing.
     */
    boolean jumped = false;

    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(!jumped) {
                jumped = true;
                if (GlobalParams.isLogin2()) {
                    SchemeRouter.openScheme("room107://main");
                } else {
                    SchemeRouter.openScheme("room107://guide");
                }
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setLayout(R.layout.activity_ad);
        String splashUrl = PrefsStore.getString2("ad_splash_url");
        // With no stored splash name, the handler is messaged at once, so no image loads and
        // navigation happens immediately.
        if(!TextUtils.isEmpty(splashUrl)){
            handler.postDelayed(new Runnable(){
                @Override
                public void run() {
                    handler.sendEmptyMessage(0);
                }
            }, 2000);
            // The stored value is URL-encoded and appended to the local image directory to form a
            // file URI, which resizeUrl then fits to the screen width and height.
            splashUrl = "file:///"+AppUtils.getDirectory("image")+URLEncoder.encode(splashUrl);
            splashUrl = AppUtils.resizeUrl(
                    splashUrl,
                    0,
                    GlobalParams.screenWidth,
                    GlobalParams.screenHeight);
            adSimpleDraweeView.setImageURI(Uri.parse(splashUrl));
        } else {
            handler.sendEmptyMessage(0);
        }
    }

    @OnClick(R.id.skip)
    public void skip(){
        handler.sendEmptyMessage(0);
    }

    @Override
    public final TitleBarMode getTitleBarType() {
        return TitleBarMode.NONE;
    }
}
