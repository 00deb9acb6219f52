package com.quatavik.phone.android.activity.verify;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.activity.BaseFragmentActivity;
import com.quatavik.phone.android.adapter.BaseFragmentPagerAdapter;
import com.quatavik.phone.android.fragment.BaseFragment;
import com.quatavik.phone.android.fragment.verify.VerifyCardFragment;
import com.quatavik.phone.android.fragment.verify.VerifyEmailFragment;
import com.quatavik.phone.android.fragment.verify.VerifyExpressFragment;
import com.quatavik.phone.android.widget.SlidingTab;

import java.util.ArrayList;
import java.util.List;

import unnamed.GlobalParams;
import unnamed.PrefsStore;
import unnamed.TitleBarMode;

/**
 * 身份认证Activity (room107://userVerify): 证件、邮箱认证两页，开关打开时加快速认证一页；
 * 路由的 #Fragment 名（如 #VerifyEmailFragment）选中 fragment.verify 下同名的一页
 */
public class VerifyActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener {
    private SlidingTab mSlidingTab;
    private ViewPager mViewPager;
    private List<BaseFragment> fragments = new ArrayList<>();

    @Override
    public final TitleBarMode getTitleBarType() {
        return TitleBarMode.DEFAULT_BACK;
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.identity_verify);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_verify);
    }

    @Override
    public final void onLayoutReady() {
        super.onLayoutReady();
        mSlidingTab = (SlidingTab) findViewById(R.id.verify_tabs);
        mSlidingTab.setTotalWidth(GlobalParams.screenWidth);
        mViewPager = (ViewPager) findViewById(R.id.verify_pager);
        mViewPager.setOnPageChangeListener(this);

        fragments.add(new VerifyCardFragment());
        fragments.add(new VerifyEmailFragment());
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.card_verify));
        titles.add(getString(R.string.email_verify));
        // 快速认证只在服务端打开开关时提供
        if (PrefsStore.getBoolean("rapid_verify_switch")) {
            fragments.add(new VerifyExpressFragment());
            titles.add(getString(R.string.express_verify));
        }
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles));
        mSlidingTab.setViewPage(mViewPager);
        mViewPager.setCurrentItem(0);
        mSlidingTab.setOffset(0, 0);
        handleIntent(getIntent());
    }

    /**
     * 页面由ViewPager承载，#Fragment 只切换到对应的页
     */
    @Override
    public void handleIntent(Intent intent) {
        Uri uri = intent.getData();
        if (uri != null && uri.getFragment() != null && mViewPager != null) {
            for (int i = 0; i < fragments.size(); i++) {
                if (fragments.get(i).getClass().getSimpleName().equals(uri.getFragment())) {
                    mViewPager.setCurrentItem(i);
                }
            }
        }
    }

    @Override
    protected final int getContainerId() {
        return 0;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mSlidingTab.setOffset(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        mSlidingTab.setTextColor(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
