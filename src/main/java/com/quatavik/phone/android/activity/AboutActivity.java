package com.quatavik.phone.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.quatavik.phone.android.BaseApplication;
import com.quatavik.phone.android.R;
import com.quatavik.phone.android.net.response.AppPropertiesData;
import com.quatavik.phone.android.widget.FancyButton;

import unnamed.ApiPaths;
import unnamed.PropertiesManager;
import unnamed.AppUtils;
import unnamed.Logger;
import unnamed.SchemeRouter;
import unnamed.ViewUtils;

public class AboutActivity extends BaseActivity {

    @Bind(R.id.tv_copyright)
    TextView mCopyRight;
    @Bind(R.id.version)
    TextView mVersionTv;

    private FancyButton actionButton;

    int clickCount = 0;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.about_action:
                PropertiesManager.getInstance().requestAppProperties();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_about);
        delegate.titleText.setVisibility(View.VISIBLE);
        delegate.titleText.setText(R.string.title_about);
        actionButton = (FancyButton) findViewById(R.id.about_action);
        actionButton.setOnClickListener(this);
        mVersionTv.setText("版本号："+AppUtils.getVersionName());
        mCopyRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickCount == 5){
                    ViewUtils.showCustomToast("欢迎来到超级用户模式");
                    clickCount = 0;
                    SchemeRouter.openScheme("room107://switchhost");
                }else {
                    clickCount++;
                }

            }
        });
    }

    /**
     * Acts only when this instance is the one held in BaseApplication.currentActivity. If
     * compareVersions returns a negative value for the installed name against the newest one, the
     * version page opens with the update title. Otherwise a toast reports the latest version.
     */
    public void onEvent(AppPropertiesData resp) {
        Logger.debug(simpleName, resp.getProperties().getNewestAndroidAppVersion());
        if (this.equals(BaseApplication.currentActivity)) {
            if (AppUtils.compareVersions(AppUtils.getVersionName(), resp.getProperties().getNewestAndroidAppVersion()) < 0) {
                SchemeRouter.openHtml(ApiPaths.VERSION_PATH, getString(R.string.action_update));
            } else {
                ViewUtils.showCustomToast(getString(R.string.action_last_version));
            }
        }
    }
}
