/*
 * Intro screen for contract signing with two actions: goToMore opens an explanatory HTML page, and
 * goToSign either shows a dialog or forwards to the tenant status page. onLayoutReady copies the
 * intent extras, and goToSign chooses between the two actions based on the extras'
 * contract_enable_status value.
 */
package com.quatavik.phone.android.activity.contract;

import android.os.Bundle;

import butterknife.OnClick;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.activity.BaseActivity;

import unnamed.ApiPaths;
import unnamed.AppTextLoader;
import unnamed.AppUtils;
import unnamed.SchemeRouter;

public class TenantIntroActivity extends BaseActivity {

    /**
     * Null until onLayoutReady finds extras; while it is null, goToSign does nothing.
     */
    private Bundle extras;

    @Override
    public final String getTitleText() {
        return "线上签约";
    }

    @Override
    public final void onLayoutReady() {
        super.onLayoutReady();
        if (getIntent() != null && getIntent().getExtras() != null) {
            extras = getIntent().getExtras();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.main_tenant_intro);
    }

    @OnClick(R.id.please_more) 
    public void goToMore() {
        SchemeRouter.openHtml(ApiPaths.EXPLANATION_CONTRACT_PATH, getString(R.string.about_contract));
    }

    @OnClick(R.id.btn_contract_sign) 
    public void goToSign() {
        if (extras != null) {
            // A status of 1 blocks signing with a dialog. Any other value, including 0 when the
            // key is absent (the Bundle.getInt default), opens the status page with the extras
            // passed through unchanged.
            if (extras.getInt("contract_enable_status") == 1) {
                AppUtils.showDialog(this, "", AppTextLoader.getInstance().getText(11).getText(), true, false, 0, null);
            } else {
                SchemeRouter.openScheme("room107://contractTenantStatus", extras);
            }
        }
    }
}
