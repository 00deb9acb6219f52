/*
 * Shows house search results in a list, under a search title bar that hides or shows with the
 * user's flings, plus a filter view and a list header holding the total count and a subscribe
 * prompt. onLayoutInflated wires list item clicks, scroll-driven paging, the shared touch handler
 * and filter-triggered searches, and the onEvent methods take responses by type and refill or
 * extend houseList, which the one adapter displays. Paging state is indexFrom, indexTo and the
 * loading flag: each new search resets the window to 0–10, reaching the list's end requests ten
 * more items starting at indexTo, and a successful LoadNextPageData advances the window.
 * searchPosition is attached to every filter sent and is changed only by a successful metro search
 * result in onActivityResult.
 */
package com.quatavik.phone.android.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quatavik.phone.android.BaseApplication;
import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.HouseListItem;
import com.quatavik.phone.android.bean.SearchFilter;
import com.quatavik.phone.android.bean.Subscribe;
import com.quatavik.phone.android.fragment.BaseFragment;
import com.quatavik.phone.android.net.response.AddInterestData;
import com.quatavik.phone.android.net.response.HouseRecommendData;
import com.quatavik.phone.android.net.response.LoadNextPageData;
import com.quatavik.phone.android.net.response.SearchData;
import com.quatavik.phone.android.net.response.UpdateSubscribeData;
import com.quatavik.phone.android.widget.FilterView;
import com.quatavik.phone.android.widget.IconTextView;
import com.quatavik.phone.android.widget.SearchTitle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppUtils;
import unnamed.BaseParams;
import unnamed.FilterSearchListener;
import unnamed.SubscribeManager;
import unnamed.LoadNextPageCallback;
import unnamed.HouseListAdapter;
import unnamed.ListUtils;
import unnamed.Logger;
import unnamed.PrefsStore;
import unnamed.RequestManager;
import unnamed.RequestParams;
import unnamed.SchemeRouter;
import unnamed.SearchController;
import unnamed.ServiceApi;
import unnamed.ShowState;
import unnamed.ViewUtils;

/**
 * 显示搜索结果的界面.
 */
public class SearchResultFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener {
    /*
     * -------------------common data---------------------
     */
    // 数据管理对象
    SubscribeManager dataManager;
    // 数据列表.
    private ArrayList<HouseListItem> houseList;

    /*
     * ------------------parameters about touch listener----------------------
     */
    // 滑动速度的追踪对象, 用于监听滑动速度以控制搜索框的显示.
    private VelocityTracker velocityTracker;
    // 手指ID.
    private int activePointerId;
    // 最小和最大的滑动速度.
    private int minFlingVelocity;
    /**
     * The velocity computed on ACTION_UP is capped at maxFlingVelocity, and a downward fling must
     * be faster than minFlingVelocity to bring the search title back.
     */
    private int maxFlingVelocity;
    // 按下Y坐标.
    private int downY;
    // 滑动到Y坐标.
    private int upY;
    // 滑动的Y坐标差值 dY.
    private int deltaY;

    @Bind(R.id.header_title)
    public TextView centerTv;
    @Bind(R.id.filter_view)
    public FilterView mFilterView;
    @Bind(R.id.house_list)
    ListView mLv;
    @Bind(R.id.empty_tip)
    ImageView mEmptyIv;
    @Bind(R.id.house_list_more)
    TextView mMoreTv;
    @Bind(R.id.init_view)
    RelativeLayout mInitView;
    //listView的适配器.
    HouseListAdapter adapter;
    /**
     * Set to true when a next-page request is sent and back to false on any LoadNextPageData,
     * successful or not; while it is true the scroll listener sends no further page request.
     */
    boolean loading = false;
    //页头.
    private TextView totalCountTv; //房源总数(》0000套).
    private TextView emptyTipTv; //空结果提示.
    /**
     * subscribeTipTv and ignoreTv are hidden once the ignore preference is stored; subscribeTv
     * stays visible either way.
     */
    private TextView subscribeTv;  //订阅
    private TextView ignoreTv; //忽略
    private TextView subscribeTipTv;
    // 搜索标题栏.
    private SearchTitle searchTitle;

    /**
     * Puts the paging window back on the first ten items after a new search, so the next scroll to
     * the end asks for items 10–20.
     */
    final void resetIndex() {
        indexFrom = 0;
        indexTo = 10;
    }

    /**
     * The tracker is cleared, recycled and nulled so that onTouch obtains a fresh one on the next
     * event instead of reusing a recycled instance.
     */
    private void releaseVelocityTracker() {
        if (null != velocityTracker) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * While this is empty, reaching the end of the list loads no further pages.
     */
    public String searchPosition = "";
    private LinearLayout countLayout;

    @Override
    public final void onLayoutInflated() {
        dataManager = SubscribeManager.getInstance();
        houseList = new ArrayList<>();

        // The fling thresholds come from ViewConfiguration, so they are already scaled for the
        // screen density.
        ViewConfiguration configuration = ViewConfiguration.get(getActivity());
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        centerTv.setTypeface(ViewUtils.getIconTypeface());
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position,
                                          long id) {
                // Position 0 is the header view added below, so list position n maps to adapter
                // item n - 1; for example, tapping position 3 opens item 2.
                if (ViewUtils.isFastClick() || position == 0) {
                    return;
                }
                HouseListItem item = adapter.getItemAt(position - 1);
                if (item == null) {
                    return;
                }

                Bundle param = new Bundle();
                Long houseId = item.getId();
                Long roomId = item.getRoomId();
                // An id that is null or 0 is left out of the bundle, so the detail screen receives
                // only the ids that are set.
                if (houseId != null && houseId != 0) {
                    param.putString("houseId", String.valueOf(houseId));
                }
                if (roomId != null && roomId != 0) {
                    param.putString("roomId", String.valueOf(roomId));
                }
                // onActivityResult reacts only to request code 25, so nothing here handles the
                // return from this detail screen.
                SchemeRouter.openScheme(getActivity(), "room107://houseDetail", param, 26);
            }
        });

        // The list and the search title share this fragment's onTouch, so flings on either one can
        // hide or show the title.
        mLv.setOnTouchListener(this);

        searchTitle = (SearchTitle) contentLayout.findViewById(R.id.view_filter_title);
        // measure(0, 0) passes UNSPECIFIED specs, so the title gets its natural size before the
        // first layout pass.
        searchTitle.measure(0, 0);
        IconTextView searchMapTv = (IconTextView) contentLayout.findViewById(R.id
                .header_search_map_button);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) searchMapTv
                .getLayoutParams();
        params.width = (ViewUtils.getDimensionPixelSize(R.dimen.header_map_search_icon_width));
        searchMapTv.setLayoutParams(params);

        mLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            // onScroll caches the latest counts because onScrollStateChanged does not receive them
            // and needs them to tell whether the last row is visible.
            private int firstVisibleItem;
            private int visibleItemCount;
            private int totalItemCount;

            @Override
            public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                       int totalItemCount) {
                this.firstVisibleItem = firstVisibleItem;
                this.visibleItemCount = visibleItemCount;
                this.totalItemCount = totalItemCount;
            }

            @Override
            public final void onScrollStateChanged(AbsListView view, int scrollState) {
                // The total counts the header row; for example, with ten items the total is 11, so
                // first visible 3 plus 8 visible rows equals 11 and triggers a page load once
                // scrolling stops.
                if (scrollState == SCROLL_STATE_IDLE
                        && (firstVisibleItem + visibleItemCount) == totalItemCount
                        && !loading) {
                    if (!TextUtils.isEmpty(searchPosition)) {
                        loading = true;
                        SearchFilter filter = buildSearchFilter();

                        // buildSearchFilter starts at 0–10, so the window is overwritten here;
                        // with indexTo at 10 the request asks for 10–20, and indexTo moves only
                        // when that page succeeds.
                        filter.setIndexFrom(indexTo);
                        filter.setIndexTo(indexTo + 10);
                        filter.setPosition(searchPosition);

                        RequestParams params = new RequestParams(filter, 0);

                        ServiceApi.getInstance().searchHouses(params,
                                new LoadNextPageCallback(dataManager, params));
                    }
                }
            }

        });

        //添加listview头部.
        View headerView = View.inflate(getActivity(), R.layout.search_house_header, null);
        totalCountTv = (TextView) headerView.findViewById(R.id.text_total_count);
        emptyTipTv = (TextView) headerView.findViewById(R.id.empty_tip_tv);
        subscribeTv = (TextView) headerView.findViewById(R.id.subscribe_tv);
        subscribeTipTv = (TextView) headerView.findViewById(R.id.subscribe_tip_tv);
        countLayout = (LinearLayout) headerView.findViewById(R.id.count_layout);
        // Taps on the header's subscribe and ignore views are handled by this fragment's onClick.
        subscribeTv.setOnClickListener(this);

        ignoreTv = (TextView) headerView.findViewById(R.id.ignore_tv);
        ignoreTv.setOnClickListener(this);
        // The header is added before setAdapter below, because older platform versions throw when
        // a header is added after the adapter is set.
        mLv.addHeaderView(headerView);
        //根据设置隐藏订阅提示.
        updateSubscribeVisibility();

        // An existing adapter is kept, and it stays bound to the list it was created with.
        if (adapter == null) {
            // ListView填入数据.
            adapter = new HouseListAdapter(houseList);
            mLv.setAdapter(adapter);
        }
        //设置监听器,切换listView数据.
        mFilterView.setOnFilterSearchListener(new FilterSearchListener() {
            @Override
            public final void onFilterSearch() {
                // 获取筛选条件,设置文本信息.
                SearchFilter filter = mFilterView.buildFilter();
                filter.setPosition(searchPosition);
                filter.setIndexFrom(0);
                filter.setIndexTo(10);
                SearchController.getInstance().search(filter);
                centerTv.setText(searchPosition);
                mMoreTv.setText(mFilterView.getSearchDescription());

                resetIndex();
            }
        });

        searchTitle.setOnTouchListener(this);
        IconTextView searchTv = (IconTextView) contentLayout.findViewById(R.id
                .header_search_search_button);
        ViewUtils.setIconText(searchTv, "e68a");
    }

    @Override
    protected final String getPageUri() {
        return "room107://main#houseList";
    }

    /**
     * 点击空白处隐藏键盘.
     */
    @OnClick(R.id.rootview)
    public void hindInput() {
        ViewUtils.hideKeyboard(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout resource is chosen here, and onLayoutInflated later relies on the views of
        // this layout.
        layoutResId = R.layout.fragment_search_result;
    }

    public void onEvent(AddInterestData event) {
        // On success the fragment marks the matching list item as interested, so its state updates
        // without reloading the list.
        if (RequestManager.isSuccess(event)) {
            AppUtils.showNotice(BaseApplication.currentActivity, ViewUtils.getString(R.string.notify_isInstester),
                    ViewUtils.getString(R.string.click_for_call));
            // 收藏本地更新
            BaseParams requestParams = event.getRequestParams();
            if (requestParams != null && requestParams.getParams() != null) {
                // The ids come back as strings from the request parameters, and Long.parseLong
                // throws NumberFormatException if either one is not numeric.
                String houseIdString = (String) requestParams.getParams().get("houseId");
                String roomIdString = (String) requestParams.getParams().get("roomId");

                HouseListItem tempHouse = new HouseListItem();

                if (!TextUtils.isEmpty(houseIdString)) {
                    tempHouse.setId(Long.parseLong(houseIdString));
                }
                if (!TextUtils.isEmpty(roomIdString)) {
                    tempHouse.setRoomId(Long.parseLong(roomIdString));
                }

                // Matching relies on HouseListItem.equals with only the ids filled in; only the
                // first match is marked, and nothing changes when no item matches or the
                // parameters are missing.
                for (HouseListItem houseListItem : houseList) {
                    if (tempHouse.equals(houseListItem)) {
                        houseListItem.setIsInterest(true);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }

        }
    }

    /**
     * 推荐房源,替换数据列表.
     */
    public void onEvent(HouseRecommendData event) {
        // Recommendations replace the whole list but leave the paging window, the header texts and
        // the visibility of the list and empty image untouched.
        if (RequestManager.isSuccess(event)) {
            List<HouseListItem> data = event.getItems();
            houseList.clear();
            houseList.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 分页加载,添加数据.
     */
    public void onEvent(LoadNextPageData event) {
        // loading is cleared before the success check, so a failed page can be requested again at
        // the next idle scroll to the end; on success a 10–20 window becomes indexFrom 10 and
        // indexTo 20, so the next request asks for 20–30.
        loading = false;
        if (RequestManager.isSuccess(event)) {
            indexFrom = indexTo;
            indexTo += 10;
            List<HouseListItem> data = event.getItems();
            houseList.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    // 搜索结果.
    public void onEvent(SearchData event) {
        // The dialog and the keyboard are dismissed even when the search failed.
        dismissLoadingDialog();

        ViewUtils.hideKeyboard(getActivity());

        // The response is applied only while this fragment's activity is the current one.
        if (RequestManager.isSuccess(event)
                && getActivity().equals(BaseApplication.currentActivity)) {
            countLayout.setVisibility(View.VISIBLE);
            emptyTipTv.setVisibility(View.GONE);
            String total = event.getTotal();
            if (!TextUtils.isEmpty(total)) {
                totalCountTv
                        .setText(String.format(getString(R.string.text_total_count_tip), total));
            }
            List<HouseListItem> data = event.getItems();
            // Results are ordered by HouseListItem's natural ordering before they replace the
            // list.
            Collections.sort(data);
            houseList.clear();
            houseList.addAll(data);
            adapter.notifyDataSetChanged();
            // With no results, the list is hidden and the empty image shown, and the title is
            // brought back because an empty list cannot be flung to reveal it.
            if (ListUtils.isEmpty(houseList)) {
                mLv.setVisibility(View.GONE);
                mEmptyIv.setVisibility(View.VISIBLE);
                //结果为空时显示搜索栏.
                if (searchTitle.state.equals(ShowState.HIND)) {
                    searchTitle.setState(ShowState.SHOW);
                }
            } else {
                mLv.setVisibility(View.VISIBLE);
                mEmptyIv.setVisibility(View.GONE);
            }

            // The initial placeholder is hidden after the first successful search and stays
            // hidden.
            mInitView.setVisibility(View.GONE);
        }
    }

    /**
     * 订阅更新成功后的提示.
     */
    public void onEvent(UpdateSubscribeData event) {
        if (RequestManager.isSuccess(event)) {
            AppUtils.showTip(getActivity(), "", ViewUtils.getString(R.string.toast_subscribe), true);
        }
    }

    /**
     * 用地图搜索房源.
     */
    @OnClick(R.id.header_search_search_button)
    public void onSearchClick() {
        Bundle extras = new Bundle();

        // The map search receives the current filters on the first page (0–10) together with the
        // search position.
        SearchFilter filter = buildSearchFilter();
        filter.setPosition(searchPosition);
        extras.putSerializable("search_filter", filter);

        SchemeRouter.openScheme("room107://mapsearch", extras);
    }

    /**
     * 点击标题Text,地铁搜索.
     */
    @OnClick(R.id.header_title)
    public void onTitleCentClick() {
        SchemeRouter.openScheme(getActivity(), "room107://metrosearch", 25);
    }

    /*
     * ------------code about touch listener--------------------
     */
    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        // The tracker is created at the first touch and released on ACTION_UP or ACTION_CANCEL, so
        // each gesture is measured by a fresh tracker.
        if (null == velocityTracker) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        VelocityTracker tracker = velocityTracker;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // The velocity is read for the pointer that went down first, so later pointers in
                // the same gesture do not change which finger is measured.
                activePointerId = ev.getPointerId(0);
                downY = (int) ev.getY();
                Logger.debug(className, "MotionEvent.ACTION_DOWN downY:" + downY);
                ViewUtils.hideKeyboard(getActivity());
                break;
            }
            case MotionEvent.ACTION_UP: {
                upY = (int) ev.getY();
                deltaY = upY - downY;
                // Passing 1000 gives pixels per second, and the result is capped at
                // maxFlingVelocity.
                tracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocityY = tracker.getYVelocity(activePointerId);
                Logger.debug(className, "velocityY:" + velocityY);
                Logger.debug(className, "mTouchSlop" + minFlingVelocity);

                // The tracker is released only after the velocity has been read from it.
                releaseVelocityTracker();

                Logger.debug(className, "MotionEvent.ACTION_UP downY:" + downY);
                Logger.debug(className, "MotionEvent.ACTION_UP upY:" + upY);
                Logger.debug(className, "MotionEvent.ACTION_UP dY:" + deltaY);

                // A negative velocity means the finger moved up; that hides the title unless the
                // list is at its top. If minFlingVelocity were 150, a downward fling of 300, or
                // any fling with the list at position 0, would show the title again if it was
                // hidden.
                if (velocityY < 0 && mLv.getFirstVisiblePosition() != 0) {
                    searchTitle.setState(ShowState.HIND);
                } else if (velocityY > minFlingVelocity || mLv.getFirstVisiblePosition() == 0) {
                    if (searchTitle.state == ShowState.HIND) {
                        searchTitle.setState(ShowState.SHOW);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                releaseVelocityTracker();
                break;
            }
        }
        // Returning false lets the list and the title still handle the same events, for scrolling
        // and clicks.
        return false;
    }
    /*
     * ------------end code about touch listener--------------------
     */

    final SearchFilter buildSearchFilter() {
        // The filter always starts on the first page, and callers that page further overwrite the
        // window.
        SearchFilter searchFilter = mFilterView.buildFilter();
        searchFilter.setIndexFrom(0);
        searchFilter.setIndexTo(10);
        return searchFilter;
    }

    /**
     * 分页加载的索引
     */
    int indexFrom = 0;
    /**
     * indexTo is where the next page request starts.
     */
    int indexTo = 10;

    @OnClick(R.id.house_list_more)
    public void showAllSearchView() {
        mFilterView.expand();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.subscribe_tv:
                // The subscription is built from the current filters and the current search
                // position.
                SearchFilter searchFilter = mFilterView.buildFilter();
                searchFilter.setPosition(searchPosition);
                Subscribe subscribe = new Subscribe(searchFilter);
                SubscribeManager.getInstance().updateSubscribe(subscribe);
                break;
            case R.id.ignore_tv:
                //不再弹出提示框.
                PrefsStore.putBoolean("subcribe_ignore", Boolean.valueOf(true));
                updateSubscribeVisibility();
                break;
            default:
                break;

        }
    }

    /**
     * 更新订阅框的显示.
     */
    private void updateSubscribeVisibility() {
        // When the flag is false nothing is changed, so the views keep the visibility the layout
        // gives them.
        boolean isIgnore = PrefsStore.getBoolean("subcribe_ignore");
        if (isIgnore) {
            subscribeTipTv.setVisibility(View.GONE);
            ignoreTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 25 is the one onTitleCentClick uses for the metro search.
        if (requestCode == 25 && resultCode == getActivity().RESULT_OK) {
            mLv.smoothScrollToPosition(0);
            if (data != null) {
                String pos = data.getStringExtra("search_position");

                SearchFilter searchFilter = buildSearchFilter();
                searchFilter.setPosition(pos);
                SearchController.getInstance().search(searchFilter);

                // The filter view, searchPosition and the title are updated to the chosen
                // position, and the paging window is reset, so the next page load starts at 10 for
                // that position.
                mFilterView.setPosition(pos);

                searchPosition = pos;
                centerTv.setText(searchPosition);
                resetIndex();
            }
        }
    }
}
