package com.quatavik.phone.android.activity;

import android.content.Intent;
import android.os.Bundle;

import com.quatavik.phone.android.R;

import unnamed.GlobalParams;
import unnamed.PropertiesManager;
import unnamed.SchemeRouter;
import unnamed.TitleBarMode;

/**
 * Launcher: shows the splash, starts the properties sync (which also saves the splash ad) and,
 * for a logged-in user, the user info request, then hands on to the ad page, which leads to the
 * main screen or the guide.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_splash);
        SchemeRouter.openScheme("room107://properties");
        if (GlobalParams.isLogin2()) {
            PropertiesManager.getInstance().requestUserInfo();
        }
        startActivity(new Intent(this, AdvertiseActivity.class));
        finish();
    }

    @Override
    public final TitleBarMode getTitleBarType() {
        return TitleBarMode.NONE;
    }
}
