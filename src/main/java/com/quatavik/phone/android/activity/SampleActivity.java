/*
 * Shows two tabs, permit and contract, as fragments in a ViewPager with a SlidingTab strip above
 * it. onLayoutReady builds the fragment list and the title list in matching order, then hands the
 * pager and its adapter to the strip. From then on, the pager's scroll callback moves the strip's
 * indicator and its selection callback recolours the tab titles.
 */
package com.quatavik.phone.android.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.adapter.BaseFragmentPagerAdapter;
import com.quatavik.phone.android.fragment.BaseFragment;
import com.quatavik.phone.android.fragment.sample.ContractFragment;
import com.quatavik.phone.android.fragment.sample.PermitFragment;
import com.quatavik.phone.android.widget.SlidingTab;

import java.util.ArrayList;
import java.util.List;

import unnamed.GlobalParams;

public class SampleActivity extends BaseFragmentActivity implements
    ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private BaseFragmentPagerAdapter pagerAdapter;
    private List<BaseFragment> fragments = new ArrayList<BaseFragment>();
    private List<String> titles = new ArrayList<String>();
    private SlidingTab slidingTab;

    @Override
    protected final int getContainerId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setLayout(R.layout.activity_sample);
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.Sample);
    }

    @Override
    public final void onLayoutReady() {
        slidingTab = (SlidingTab) findViewById(R.id.top_indicator);
        slidingTab.setTotalWidth(GlobalParams.screenWidth);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setOnPageChangeListener(this);

        // Fragments and titles are paired by index, so both lists must be filled in the same
        // order.
        PermitFragment fragment = new PermitFragment();
        fragments.add(fragment);
        ContractFragment f = new ContractFragment();
        fragments.add(f);

        titles.add(getResources().getString(R.string.Permit));
        titles.add(getResources().getString(R.string.Contract));

        // ViewPager raises limits below 1 to 1, so the other tab's fragment is still kept alive.
        viewPager.setOffscreenPageLimit(0);
        pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        slidingTab.setViewPage(viewPager);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) { // v: left offset / switcher width, i: left page index
        // Halfway from the first tab to the second, this receives 0 and 0.5, which places the
        // indicator midway between them.
        slidingTab.setOffset(i, v);
    }

    @Override
    public void onPageSelected(int i) {
        // Highlights the title of the tab that is now selected.
        slidingTab.setTextColor(i);
    }
}
