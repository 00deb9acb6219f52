/*
 * Lists the houses under the user's rental management and opens a house's detail page when a row
 * is tapped. onLayoutReady() builds the list with a header view and an adapter over the shared
 * items list. refresh() requests the list, and the TenantManageListData result is handled in
 * onEvent(), which refills items in place and adds a one-time footer message. Item clicks shift
 * positions by one to account for the header.
 */
package com.quatavik.phone.android.activity.manage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.activity.BaseActivity;
import com.quatavik.phone.android.bean.HouseListItem;
import com.quatavik.phone.android.bean.manage.RentedHouseListItem;
import com.quatavik.phone.android.net.response.TenantManageListData;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityLayouts;
import unnamed.ApiPaths;
import unnamed.ServiceApi;
import unnamed.GlobalParams;
import unnamed.ViewUtils;
import unnamed.ListUtils;
import unnamed.HouseParams;
import unnamed.RequestManager;
import unnamed.SchemeRouter;
import unnamed.RentedHouseListAdapter;
import unnamed.SubscribeManager;
import unnamed.TenantManageListCallback;
import unnamed.TitleBarMode;

/**
 * @文件描述: 租客管理列表页
 */
public class TenantListActivity extends BaseActivity {

    private ListView listView;
    /**
     * This is the same list instance handed to the adapter, so onEvent() refills it in place and
     * then notifies the adapter instead of replacing the list.
     */
    private List<RentedHouseListItem> items;
    RentedHouseListAdapter adapter;
    private View footerView;
    private SubscribeManager presenter;

    /**
     * The footer is added only once. Whichever message the first call passes stays on screen, and
     * later calls with a different message do nothing.
     */
    private void showFooter(String msg) {
        if (footerView == null) {
            footerView = LayoutInflater.from(this).inflate(R.layout.list_footer, null);
            TextView tips = (TextView) footerView.findViewById(R.id.listFooterText);
            tips.setText(msg);
            tips.setHeight((int) GlobalParams.getItemWidth());
            listView.addFooterView(footerView);
        }
    }

    @Override
    public void onTitleBarClick(View v, TitleBarMode mode) {
        super.onTitleBarClick(v, mode);
        if (v.getId() == R.id.common_next) {
            SchemeRouter.openHtml(ApiPaths.TENANT_PATH, getString(R.string.question_tenant));
        }
    }

    @Override
    public String getTitleText() {
        return getString(R.string.rent_info_manage);
    }

    @Override
    public int getPageState() {
        return ActivityLayouts.DEFAULT;
    }

    @Override
    public void onLayoutReady() {
        super.onLayoutReady();
        presenter = SubscribeManager.getInstance();
        items = new ArrayList<>();

        delegate.actionText.setText(R.string.question_tenant);

        listView = (ListView) findViewById(R.id.lvRentedLiatView);

        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.item_house_review, null);
        // This header takes list position 0, so every adapter index is the click position minus
        // one.
        listView.addHeaderView(view);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //添加头部后点击的序列要--;
                if (position != 0 && position <= adapter.getCount()) {
                    RentedHouseListItem rentedHouseListItem = adapter.getRentedHouseListItem(position - 1);
                    HouseListItem houseListItem = rentedHouseListItem.getHouseListItem();
                    if (houseListItem != null) {
                        Bundle bundle = new Bundle();
                        Long hId = houseListItem.getId();
                        Long rId = houseListItem.getRoomId();
                        // The ids are sent as strings, and a null or zero id is left out of the
                        // bundle rather than sent as "0".
                        if (hId != null && hId.longValue() != 0L) {
                            bundle.putString("houseId", String.valueOf(hId));
                        }
                        if (rId != null && rId.longValue() != 0L) {
                            bundle.putString("roomId", String.valueOf(rId));
                        }
                        SchemeRouter.openScheme("room107://houseDetail", bundle);
                    }
                }
            }
        });
        adapter = new RentedHouseListAdapter(items);
        listView.setAdapter(adapter);
    }

    @Override
    public void refresh() {
        super.refresh();
        //请求租客管理列表
        ServiceApi.getInstance();
        TenantManageListCallback callback = new TenantManageListCallback(presenter);
        String url = ApiPaths.HOST + "/app/house/tenant/list";
        RequestManager.getInstance().request(url, new HouseParams(), callback, false);
    }

    @Override
    public boolean needsRefresh() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_layout_list);
    }

    public void onEvent(TenantManageListData e) {
        // A failed response changes nothing except dismissing the loading dialog.
        if (RequestManager.isSuccess(e)) {
            List<RentedHouseListItem> data = e.getItems();
            // An empty result keeps whatever items were already shown and only tries to add the
            // msg_empty footer, which has no effect if a footer was already added.
            if (!ListUtils.isEmpty(data)) {
                if (!ListUtils.isEmpty(items)) {
                    items.clear();
                }
                items.addAll(data);
                adapter.notifyDataSetChanged();
                showFooter(ViewUtils.getString(R.string.tenant_manage_tip));
            } else {
                showFooter(ViewUtils.getString(R.string.msg_empty));
            }
        }
        delegate.dismissLoadingDialog();
    }
}
