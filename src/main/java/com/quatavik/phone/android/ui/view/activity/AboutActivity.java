package com.quatavik.phone.android.ui.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.activity.BaseActivity;
import com.quatavik.phone.android.widget.FancyButton;

import unnamed.AppUpdateView;
import unnamed.AppUtils;
import unnamed.AppVersionPresenter;
import unnamed.ApiPaths;
import unnamed.SchemeRouter;
import unnamed.ViewUtils;

public class AboutActivity extends BaseActivity implements AppUpdateView {

    @Bind(R.id.version_tv)
    TextView mVersionTv;
    @Bind(R.id.copyright_v)
    TextView mCopyRight;

    private FancyButton fancyButton;
    private AppVersionPresenter presenter;
    int clickCount = 0;

    @Override
    public final void onNewVersionAvailable() {
        SchemeRouter.openHtml(ApiPaths.VERSION_PATH, ViewUtils.getString(R.string.checkupdate));
    }

    @Override
    public final void onAlreadyLatest() {
        ViewUtils.showCustomToast(ViewUtils.getString(R.string.latest_toast));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_about);

        presenter = new AppVersionPresenter(this);
        presenter.register();
        delegate.titleText.setVisibility(View.VISIBLE);
        delegate.titleText.setText(R.string.about);

        fancyButton = (FancyButton) findViewById(R.id.appversion_tv);
        // The activity itself is the listener; its onClick below handles this button's id after
        // the base class handles the click.
        fancyButton.setOnClickListener(this);

        mVersionTv.setText("版本号：" + AppUtils.getVersionName());
        mCopyRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View v) {
                // Taps one to five raise the count to 5, so the switch fires on the sixth tap,
                // opens the host-switch scheme and starts counting from 0 again.
                if (clickCount == 5) {
                    ViewUtils.showCustomToast("欢迎来到超级用户模式");
                    clickCount = 0;
                    SchemeRouter.openScheme("room107://switchhost");
                } else {
                    clickCount++;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the register call in onCreate.
        presenter.unregister();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.appversion_tv:
                presenter.model.refresh();
                break;
        }
    }
}
