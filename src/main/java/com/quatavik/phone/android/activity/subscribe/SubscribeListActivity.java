/*
 * List screen for the house items pushed for the user's subscriptions. onLayoutReady builds the
 * header, the adapter over the shared items list and the content observer, shows what
 * HouseListItemProvider already holds, and then requests new subscription results with the stored
 * timestamp. A successful GetSubscribesData response is merged into the store on the DB thread
 * pool. loadItems rebuilds the list from the store and runs again after any activity result.
 * Interest add and remove events set the flag on the matching row, and the title menu offers
 * subscription management and clearing.
 */
package com.quatavik.phone.android.activity.subscribe;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.quatavik.phone.android.BaseApplication;
import com.quatavik.phone.android.R;
import com.quatavik.phone.android.activity.BaseActivity;
import com.quatavik.phone.android.bean.HouseListItem;
import com.quatavik.phone.android.net.response.AddInterestData;
import com.quatavik.phone.android.net.response.GetSubscribesData;
import com.quatavik.phone.android.net.response.RemoveInterestData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppUtils;
import unnamed.ApiPaths;
import unnamed.BaseParams;
import unnamed.ExecutorManager;
import unnamed.HouseListAdapter;
import unnamed.HouseListItemProvider;
import unnamed.HouseParams;
import unnamed.ListUtils;
import unnamed.PopupMenu;
import unnamed.PrefsStore;
import unnamed.RequestManager;
import unnamed.ServiceApi;
import unnamed.SubscribeManager;
import unnamed.GetSubscribesCallback;
import unnamed.SubscribeObserver;
import unnamed.TitleBarMode;
import unnamed.ThreadPoolType;
import unnamed.ViewUtils;

public class SubscribeListActivity extends BaseActivity {
    /**
     * Package-visible so the item click listener can read rows from it; it wraps the same items
     * list that loadItems refills.
     */
    HouseListAdapter adapter;
    @Bind(R.id.lv)
    ListView mLv;
    private TextView headerCountTv;
    /**
     * Created once in onLayoutReady and after that only cleared and refilled in place; it is the
     * same object passed to the adapter.
     */
    private List<HouseListItem> items;
    private SubscribeObserver subscribeObserver;

    // 设置列表中对应房源的关注状态
    private void updateInterest(BaseParams params, boolean flag) {
        if (params == null || params.getParams() == null) {
            return;
        }
        String houseIdStr = (String) params.getParams().get("houseId");
        String roomIdStr = (String) params.getParams().get("roomId");

        // A probe item holding only the parsed ids is compared by equals against each row; an id
        // that is not numeric makes parseLong throw NumberFormatException.
        HouseListItem curItem = new HouseListItem();
        if (!TextUtils.isEmpty(houseIdStr)) {
            curItem.setId(Long.parseLong(houseIdStr));
        }
        if (!TextUtils.isEmpty(roomIdStr)) {
            curItem.setRoomId(Long.parseLong(roomIdStr));
        }

        // Only the first matching row is changed and the adapter refreshed; with no match nothing
        // is redrawn.
        for (HouseListItem item : items) {
            if (curItem.equals(item)) {
                item.setIsInterest(flag);
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Static entry point that lets other classes run loadItems, which is private.
     */
    public static void reloadItems(SubscribeListActivity activity) {
        activity.loadItems();
    }

    static void showClearDialog(SubscribeListActivity activity) {
        AppUtils.showConfirmDialog(activity, 2131099744, 2131099743, new SubscribeListActivity$4(activity));
    }

    private void loadItems() {
        // The list is emptied first, so an empty store leaves no rows and shows the empty message,
        // while the header count keeps its previous text.
        items.clear();
        HouseListItemProvider itemProvider = new HouseListItemProvider();
        List<HouseListItem> houseListItems = itemProvider.getAll();
        if (!ListUtils.isEmpty(houseListItems)) {
            // Sorted by HouseListItem's natural ordering before display.
            Collections.sort(houseListItems);
            items.addAll(houseListItems);
            headerCountTv.setText(String.format(getString(2131100230), items.size()));
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
            showEmptyMessage("当前暂无新房推送\n右上角可添加、删除、编辑订阅条件\n符合条件的新房发布时会立即推送");
        }
    }

    @Override
    public final void onTitleBarClick(View v, TitleBarMode mode) {
        super.onTitleBarClick(v, mode);
        switch (v.getId()) {
            case R.id.common_menu:
                PopupMenu popupMenu = new PopupMenu(this);
                popupMenu.addItem(0, 2131099972);
                popupMenu.addItem(1, 2131099960);
                popupMenu.onMenuItemClickListener = new SubscribeListActivity$3(this);
                // Menu ids 0 and 1 are the ones SubscribeListActivity$3 dispatches on.
                popupMenu.show(delegate.titleBar);
                break;
            default:
                break;
        }
    }

    @Override
    public final String getTitleText() {
        return "我的订阅";
    }

    @Override
    public final void onLayoutReady() {
        super.onLayoutReady();

        subscribeObserver =
                new SubscribeObserver(this, new Handler());
        Uri uri = Uri.parse("content://com.107room.provider.private/house_list_item");
        // Registered without descendants; onDestroy unregisters it, so the two calls must stay
        // paired.
        getContentResolver().registerContentObserver(uri, false, subscribeObserver);

        ViewUtils.setIconText(delegate.menuIcon, "e642");
        delegate.menuIcon.setVisibility(View.VISIBLE);

        items = new ArrayList<HouseListItem>();
        View header = View.inflate(this, 2130903268, null);
        headerCountTv = (TextView) header.findViewById(R.id.text_subscribe_count);
        // The header takes list position 0, which is why the item click listener subtracts one.
        mLv.addHeaderView(header);

        adapter = new HouseListAdapter(items);
        mLv.setAdapter(adapter);
        mLv.setOnItemClickListener(new SubscribeListActivity$1(this));

        // Shows stored rows at once, before the network request below returns.
        loadItems();

        // 获取所有订阅
        SubscribeManager subscribeManager = SubscribeManager.getInstance();
        ServiceApi.getInstance();
        String timestamp = PrefsStore.getString("getsubscribes_timestamp");
        GetSubscribesCallback listener = new GetSubscribesCallback(subscribeManager);
        String url = ApiPaths.HOST + "/app/house/getSubscribes";
        // Sends the timestamp saved under getsubscribes_timestamp with the request.
        HouseParams params = new HouseParams(timestamp);
        RequestManager.getInstance().request(1, url, params, listener, null, false, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Runs for every request and result code, so returning from the detail page opened with
        // code 26 also refreshes the list.
        loadItems();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(2130903084);
    }

    @Override
    protected void onDestroy() {
        // The null check and reset make sure the observer is unregistered at most once.
        if (subscribeObserver != null) {
            getContentResolver().unregisterContentObserver(subscribeObserver);
            subscribeObserver = null;
        }
        super.onDestroy();
    }

    public void onEvent(AddInterestData data) {
        if (RequestManager.isSuccess(data)) {
            AppUtils.showNotice(BaseApplication.getInstance(), ViewUtils.getString4(2131099669), ViewUtils.getString4(2131099668));
            updateInterest(data.getRequestParams(), true);
        }
    }

    public void onEvent(GetSubscribesData data) {
        if (RequestManager.isSuccess(data)) {
            List<HouseListItem> itemList = data.getItems();
            if (!ListUtils.isEmpty(itemList)) {
                // The view tagged empty is removed as soon as results arrive, before the merge has
                // finished.
                View emptyView = delegate.contentLayout.findViewWithTag("empty");
                if (emptyView != null) {
                    delegate.contentLayout.removeView(emptyView);
                }

                AppUtils.showNotice(this, String.format(getString(2131100002), itemList.size()),
                        getString(2131100001));

                // 把接口数据和数据库数据作一次同步，订阅列表以接口数据为准
                SubscribeListActivity$2 runnable = new SubscribeListActivity$2(this, itemList);
                // The merge runs on the DB pool, so this handler does not touch the items list or
                // the adapter.
                ExecutorManager.getInstance().execute2(runnable, ThreadPoolType.DB);
            }
        }
    }

    public void onEvent(RemoveInterestData data) {
        if (RequestManager.isSuccess(data)) {
            // Clears the interest flag on the matching row; unlike the add case, no notice is
            // shown.
            updateInterest(data.getRequestParams(), false);
        }
    }
}
