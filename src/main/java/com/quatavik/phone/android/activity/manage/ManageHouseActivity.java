/*
 * Hosts a two-tab pager for managing one house: a basic-info tab and a rooms tab, with a
 * SlidingTab whose indicator follows the pager. onLayoutReady finds the tab strip and the pager.
 * refresh reads the house and room ids from the intent and requests the manage status for them.
 * onEvent then builds both tab fragments from that reply and opens the tab given by current_index.
 * currentFragment tracks the visible tab so that the back key can let it save or confirm before
 * the screen closes.
 */
package com.quatavik.phone.android.activity.manage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.activity.BaseFragmentActivity;
import com.quatavik.phone.android.adapter.BaseFragmentPagerAdapter;
import com.quatavik.phone.android.fragment.BaseFragment;
import com.quatavik.phone.android.fragment.manage.ManageHouseFragment;
import com.quatavik.phone.android.fragment.manage.ManageOtherRoomFragment;
import com.quatavik.phone.android.fragment.manage.ManageRoomContainerFragment;
import com.quatavik.phone.android.fragment.manage.ManageRoomDetailFragment;
import com.quatavik.phone.android.net.response.ManageStatusData;
import com.quatavik.phone.android.widget.SlidingTab;

import java.util.ArrayList;
import java.util.List;

import unnamed.ServiceApi;
import unnamed.ApiPaths;
import unnamed.RequestManager;
import unnamed.RoomParams;
import unnamed.GlobalParams;
import unnamed.ViewUtils;
import unnamed.ActivityLayouts;
import unnamed.SubscribeManager;
import unnamed.ManageStatusDataListener;

/**
 * 房源管理界面
 */
public class ManageHouseActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener {

    private BaseFragmentPagerAdapter pagerAdapter;
    private List<BaseFragment> fragments;
    /**
     * Read in refresh and used in onEvent as an index into a two-entry list, so only 0 or 1 is
     * valid.
     */
    private int initialIndex;

    //** 管理房源、房间 */
    private ViewPager viewPager;
    private SlidingTab slidingTab;

    /**
     * Stays null until onEvent runs, so a back press before the data arrives falls through to the
     * default behaviour.
     */
    private Fragment currentFragment;

    /**
     * 创建Activity
     *
     * @param savedInstanceState Bundle
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setLayout(R.layout.activity_manage_house);
    }

    /**
     * 设置标题
     */
    @Override
    public final String getTitleText() {
        return getString(R.string.manage_house_title);
    }

    @Override
    public final int getPageState() {
        return ActivityLayouts.DEFAULT;
    }

    @Override
    protected final int getContainerId() {
        return 0;
    }

    @Override
    public final void onLayoutReady() {
        //** 滑动标签页 */
        slidingTab = (SlidingTab) findViewById(R.id.mhSlidingTab);
        slidingTab.setTotalWidth(GlobalParams.screenWidth);

        //** pager */
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setOnPageChangeListener(this);
    }

    /**
     * 刷新
     */
    @Override
    public final void refresh() {
        Intent intent = this.getIntent();
        if (intent == null) {
            ViewUtils.showToast(getString(R.string.manage_msg_load_failed));
            return;
        }
        // -1 marks an id that was not supplied. If neither extra form is present, -1 is what goes
        // into RoomParams.
        Long houseId = -1L;
        Long roomId = -1L;
        houseId = intent.getLongExtra("houseId", houseId);
        // Each id may arrive as a long extra or as a numeric string. For example, a string extra
        // "42" makes getLongExtra return the -1 default, and parsing then yields 42. A non-numeric
        // string makes Long.parseLong throw NumberFormatException.
        if (houseId == -1) {
            String sHouseId = intent.getStringExtra("houseId");
            if (!TextUtils.isEmpty(sHouseId)) {
                houseId = Long.parseLong(sHouseId);
            }
        }
        roomId = intent.getLongExtra("roomId", roomId);
        if (roomId == -1) {
            String sRoomId = intent.getStringExtra("roomId");
            if (!TextUtils.isEmpty(sRoomId)) {
                roomId = Long.parseLong(sRoomId);
            }
        }
        initialIndex = intent.getIntExtra("current_index", 0);
        SubscribeManager controller = SubscribeManager.getInstance();
        ServiceApi.getInstance();
        ManageStatusDataListener callback = new ManageStatusDataListener(controller);
        String url = ApiPaths.HOST + "/app/house/manage/status";
        RoomParams params = new RoomParams(houseId, roomId);
        RequestManager.getInstance().request(url, params, callback, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Routes the title-bar back button through onBackPressed so that the save and confirm
            // handling below applies to it too.
            case R.id.common_back:
                onBackPressed();
                break;
            default:
        }
    }

    /**
     * Uses viewPager and slidingTab, so it must arrive after onLayoutReady has found them.
     */
    public void onEvent(final ManageStatusData event) {
        if (RequestManager.isSuccess(event)) {
            if (event == null || event.getSuite() == null) {
                ViewUtils.showToast(getString(R.string.manage_msg_load_failed));
            } else {
                Bundle bundle = new Bundle();
                // Both fragments get the same Bundle, so they start from the same status response.
                bundle.putSerializable("manageStatusData", event);
                fragments = new ArrayList<BaseFragment>();
                BaseFragment fragment = new ManageHouseFragment();
                fragment.setArguments(bundle);
                fragments.add(fragment);
                fragment = new ManageRoomContainerFragment();
                fragment.setArguments(bundle);
                fragments.add(fragment);
                //** 标签标题 */
                List<String> titles = new ArrayList<String>();
                titles.add(getResources().getString(R.string.base_info));
                titles.add(getResources().getString(R.string.manage_room));
                pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
                viewPager.setAdapter(pagerAdapter);
                slidingTab.setViewPage(viewPager);
                // The tab indicator is placed directly here. currentFragment is also set here,
                // because a fresh adapter opened at page 0 reports no page selection.
                viewPager.setCurrentItem(initialIndex);
                slidingTab.setOffset(initialIndex, 0);
                currentFragment = fragments.get(initialIndex);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Moves the tab indicator in step with the drag fraction.
        slidingTab.setOffset(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        currentFragment = pagerAdapter.getItem(position);
        slidingTab.setTextColor(position);
    }

    @Override
    public void onBackPressed() {
        // On the info tab, finishAfterSave is set before collectFormData so that the collection
        // step sees it.
        if (currentFragment instanceof ManageHouseFragment && currentFragment.isAdded()) {
            ((ManageHouseFragment) currentFragment).finishAfterSave = true;
            ((ManageHouseFragment) currentFragment).collectFormData();
        } else if (currentFragment instanceof ManageRoomContainerFragment && currentFragment.isAdded()) {
            // On the rooms tab, each child fragment decides the outcome: a room detail saves,
            // another-room fragment shows an exit dialog, and any other entry, including a null
            // slot, finishes the activity. If the list is null, the back press does nothing.
            List<Fragment> fragments = ((ManageRoomContainerFragment) currentFragment).getChildFragmentManager().getFragments();
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    if (fragment instanceof ManageRoomDetailFragment) {
                        ((ManageRoomDetailFragment) fragment).saveRoom(true);
                    } else if (fragment instanceof ManageOtherRoomFragment){
                        // 弹出确认对话框
                        ((ManageOtherRoomFragment)fragment).showExitDialog();
                    } else {
                        ((ManageRoomContainerFragment)currentFragment).getActivity().finish();
                    }
                }
            }
        } else {
            // Used when no tab is tracked or the tracked fragment is not added.
            super.onBackPressed();
        }
    }
}
