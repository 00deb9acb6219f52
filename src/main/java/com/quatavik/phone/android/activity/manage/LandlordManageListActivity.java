/*
 * Shows a landlord's houses as a gallery-style ViewPager, with a bottom panel that follows the
 * swiped page and shows the house's status, tag and push, view, like and request counts. onCreate
 * sets the layout, onLayoutReady wires the pager to an adapter built on houseItems, and every
 * onResume sends a request for the house list. onEvent takes the reply, refills that same
 * houseItems list and refreshes the pager. currentPosition records the selected page and is what
 * updateHouseInfo is called with. updateHouseInfo treats the adapter's last page as an add entry
 * and shows mAddTv there in place of the figures.
 */
package com.quatavik.phone.android.activity.manage;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.activity.BaseActivity;
import com.quatavik.phone.android.adapter.LandlordHousePagerAdapter;
import com.quatavik.phone.android.bean.manage.LandlordHouseListItemV2;
import com.quatavik.phone.android.net.response.LandlordManageListData;
import com.quatavik.phone.android.widget.GalleryTransformer;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.ServiceApi;
import unnamed.ApiPaths;
import unnamed.RequestManager;
import unnamed.MessageParams;
import unnamed.GlobalParams;
import unnamed.ListUtils;
import unnamed.SchemeRouter;
import unnamed.ViewUtils;
import unnamed.TitleBarMode;
import unnamed.SubscribeManager;
import unnamed.HouseListCallback;

/**
 * 房东房源列表页
 */
public class LandlordManageListActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.view_pager)              ViewPager       mViewPager;
    @Bind(R.id.ll_bottom)               LinearLayout    mBottomLayout;
    @Bind(R.id.ll_info)                 LinearLayout    mInfoLayout;

    @Bind(R.id.tv_status)               TextView        mStatus;
    @Bind(R.id.tv_tag)                  TextView        mTag;
    @Bind(R.id.rl_push_count)           RelativeLayout  mPushLayout;
    @Bind(R.id.tv_push_count)           TextView        mPushCount;
    @Bind(R.id.rl_view_count)           RelativeLayout  mViewLayout;
    @Bind(R.id.tv_view_count)           TextView        mViewCount;
    @Bind(R.id.rl_like_count)           RelativeLayout  mLikeLayout;
    @Bind(R.id.tv_like_count)           TextView        mLikeCount;
    @Bind(R.id.rl_req_count)            RelativeLayout  mReqLayout;
    @Bind(R.id.tv_req_count)            TextView        mReqCount;

    @Bind(R.id.tv_add)                  TextView        mAddTv;

    /**
     * Created in onLayoutReady, so updateHouseInfo and onEvent must not run before the layout is
     * ready.
     */
    private LandlordHousePagerAdapter pagerAdapter;
    /**
     * Filled in place by onEvent rather than replaced, because it is the list the adapter was
     * constructed with.
     */
    private List<LandlordHouseListItemV2> houseItems = new ArrayList<>();
    private int currentPosition = 0;
    /**
     * Set from the from_publish extra and cleared after the first successful load, so only that
     * load jumps to the newest house.
     */
    private boolean fromPublish = false;


    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setLayout(R.layout.activity_landlord_manage_list);
    }

    /**
     * After the layout is ready.
     */
    @Override
    public final void onLayoutReady() {
        delegate.actionText.setText(R.string.space_renting);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mViewPager.getLayoutParams();
        // Height is the width-scaled value from AppUtils.scaleSize plus 63dp, converted to pixels,
        // so the gallery grows with the screen width.
        params.height = (int) AppUtils.scaleSize(300, 200, GlobalParams.screenWidth) + ViewUtils.dipToPx(63);
        mViewPager.setLayoutParams(params);
        // Keeps three pages alive on each side of the current one, so neighbouring pages are
        // already laid out while the page transformer draws them.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setPageMargin(ViewUtils.getDimensionPixelSize2(R.dimen.cmm_margin_size));
        // 设置适配器
        pagerAdapter = new LandlordHousePagerAdapter(houseItems);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setOnPageChangeListener(this);
        mViewPager.setPageTransformer(true, new GalleryTransformer());
        // Runs before any data has arrived. With houseItems empty, this relies on position 0 being
        // the adapter's last page so that the add label is shown and houseItems is not indexed.
        updateHouseInfo(currentPosition);
        if (getIntent() != null) {
            fromPublish = getIntent().getBooleanExtra("from_publish", false);
        }
    }

    @Override
    public final TitleBarMode getTitleBarType() {
        return TitleBarMode.DEFAULT_BACK;
    }

    @Override
    public final String getTitleText() {
        return ViewUtils.getString(R.string.space_manage);
    }

    @Override
    public final void onTitleBarClick(final View v, final TitleBarMode titleBarMode) {
        super.onTitleBarClick(v, titleBarMode);

        if (v.getId() == R.id.common_next) {
            SchemeRouter.openHtml(ApiPaths.RENTING_PATH, getString(R.string.space_renting));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The panel fades out and back in across a swipe. For example, offset 0.2 gives 1 - 0.444
        // = 0.556, offset 0.45 gives about 0, offset 0.55 gives about 0, and offset 1.0 gives
        // 0.82. It stays fully hidden between 0.45 and 0.55.
        if (positionOffset < 0.45f) {
            mBottomLayout.setAlpha(1.0f - 2.22f * positionOffset);
        } else if (positionOffset > 0.55f) {
            mBottomLayout.setAlpha(1.82f * positionOffset - 1.0f);
        } else {
            mBottomLayout.setAlpha(0.0f);
        }

        // position is the left page of the pair being scrolled. If it equals currentPosition, the
        // swipe is toward the next page and the text switches at 0.45. Otherwise the swipe is back
        // from currentPosition and the text switches at 0.55. Both switches land where the alpha
        // is near zero. For example, dragging from page 2 to page 3 shows house 3 once the offset
        // passes 0.45.
        if (position == currentPosition) {
            if (positionOffset > 0.45f) {
                updateHouseInfo(position + 1);
            } else {
                updateHouseInfo(position);
            }
        } else {
            if (positionOffset < 0.55f) {
                updateHouseInfo(position);
            } else {
                updateHouseInfo(position + 1);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        updateHouseInfo(position);
    }

    /**
     * Any page other than the adapter's last maps straight to houseItems by index, so the
     * adapter's house pages must stay in the same order as houseItems.
     */
    private void updateHouseInfo(int position) {
        if (position != pagerAdapter.getCount() - 1) {
            mInfoLayout.setVisibility(View.VISIBLE);
            mAddTv.setVisibility(View.GONE);

            LandlordHouseListItemV2 item = houseItems.get(position);
            mStatus.setText(item.getDisplayStatus());
            LandlordHouseListItemV2.HouseStatus houseStatus = LandlordHouseListItemV2.HouseStatus.valueOf(item.getHouseStatus());
            // The selected state of the four count panels marks an OPEN house, and every other
            // status clears it.
            if (houseStatus == LandlordHouseListItemV2.HouseStatus.OPEN) {
                mPushLayout.setSelected(true);
                mViewLayout.setSelected(true);
                mLikeLayout.setSelected(true);
                mReqLayout.setSelected(true);
            } else {
                mPushLayout.setSelected(false);
                mViewLayout.setSelected(false);
                mLikeLayout.setSelected(false);
                mReqLayout.setSelected(false);
            }

            mTag.setText(houseStatus.getDes());
            mPushCount.setText(String.valueOf(item.getPushNumber()));
            mViewCount.setText(String.valueOf(item.getViewNumber()));
            mLikeCount.setText(String.valueOf(item.getInterestNumber()));
            mReqCount.setText(String.valueOf(item.getRequestNumber()));
        } else {
            mInfoLayout.setVisibility(View.GONE);
            mAddTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        //** 每当页面被唤起时都调用接口 */
        SubscribeManager controller = SubscribeManager.getInstance();
        ServiceApi.getInstance();
        HouseListCallback callback = new HouseListCallback(controller);
        // The request carries an empty MessageParams, so the list is requested without extra
        // parameters.
        String url = ApiPaths.HOST + "/app/house/landlord/list/v2";
        MessageParams params = new MessageParams();
        RequestManager.getInstance().request(url, params, callback, false);
    }

    public void onEvent(LandlordManageListData event) {
        // Only a successful reply with at least one house replaces the pages. A failed or empty
        // reply leaves the previously shown houses in place.
        if (RequestManager.isSuccess(event)) {
            List<LandlordHouseListItemV2> houseList = event.getItems();
            if (!ListUtils.isEmpty(houseList)) {
                if (!ListUtils.isEmpty(houseItems)) {
                    houseItems.clear();
                }
                houseItems.addAll(houseList);
                pagerAdapter.notifyDataSetChanged();
                if (fromPublish) {
                    // If just published, current item will be the last added row(pagerAdapter.getCount() - 2).
                    mViewPager.setCurrentItem(pagerAdapter.getCount() - 2);
                    fromPublish = false;
                } else {
                    // Restores the page the user was on before the reload.
                    mViewPager.setCurrentItem(currentPosition);
                }
                // setCurrentItem does not report a selection when the page is unchanged, so this
                // call makes sure the panel reflects the reloaded figures.
                updateHouseInfo(currentPosition);
            }
        }
    }

}
