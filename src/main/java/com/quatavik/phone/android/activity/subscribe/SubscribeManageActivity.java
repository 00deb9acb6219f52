/*
 * Shows the user's subscriptions in a list with a hint header, lets a tap open the subscription
 * editor and a long press delete one, and offers a title-bar action that sends a cancel request.
 * Both editor launches use request code 27, and onActivityResult calls refresh when that code
 * returns, so edits reload the list. refresh sends the conditions request, and the
 * GetSubscribeConditionsData handler refills the list given to the adapter. A successful
 * CancelSubscribeData response calls refresh again. onLayoutReady creates the list and adapter, so
 * the click and event handlers depend on it having run.
 */
package com.quatavik.phone.android.activity.subscribe;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.activity.BaseActivity;
import com.quatavik.phone.android.bean.Subscribe;
import com.quatavik.phone.android.net.response.CancelSubscribeData;
import com.quatavik.phone.android.net.response.GetSubscribeConditionsData;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiPaths;
import unnamed.ServiceApi;
import unnamed.AppUtils;
import unnamed.CancelSubscribeCallback;
import unnamed.DialogCallback;
import unnamed.HouseParams;
import unnamed.RequestManager;
import unnamed.IdParams;
import unnamed.Logger;
import unnamed.SchemeRouter;
import unnamed.SubscribeAdapter2;
import unnamed.SubscribeManager;
import unnamed.TitleBarMode;

public class SubscribeManageActivity extends BaseActivity {

    @Bind(R.id.mlv) ListView mlv;
    SubscribeAdapter2 adapter;
    /**
     * Filled in place by the conditions handler; it is created in onLayoutReady and is null before
     * that.
     */
    private List<Subscribe> subscribes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_subscribe_manager);
    }

    @Override
    public final String getTitleText() {
        return "管理订阅";
    }

    @Override
    public final void onLayoutReady() {
        super.onLayoutReady();

        delegate.actionText.setText("清空订阅");

        View headerView = View.inflate(this, R.layout.vw_translet_sub_desc, null);
        TextView tv = (TextView) headerView.findViewById(R.id.tv);
        tv.setText("单击可编辑，长按可删除");

        // The header takes list position 0, so every adapter-backed row is shifted by one in the
        // click handlers below.
        mlv.addHeaderView(headerView);
        subscribes = new ArrayList<>();
        adapter = new SubscribeAdapter2(subscribes);
        mlv.setAdapter(adapter);
        mlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Logger.debug(simpleName, "onItemClick position:" + position);
                // position 0 is the header view
                if (position > 0 && position < adapter.getCount()) {//条件选择
                    Subscribe subscribe = adapter.getSubscribe(position - 1);
                    if (subscribe != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("subscribe", subscribe);
                        SchemeRouter.openScheme(SubscribeManageActivity.this, "room107://editSubscribes", bundle, 27);
                    }
                } else if (position == adapter.getCount()) {// 添加新的条件
                    SchemeRouter.openScheme(SubscribeManageActivity.this, "room107://editSubscribes", 27);
                }
            }
        });
        mlv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Returning false for the header leaves the long press unhandled, so no delete
                // dialog is shown for it.
                if (position <= 0)
                    return false;

                AppUtils.showConfirmDialog(SubscribeManageActivity.this, R.string.subscribe_delete_video, R.string.delete, new DialogCallback() {
                    @Override
                    public void onCancel2(AlertDialog dialog) {

                    }

                    @Override
                    public void onCancel(AlertDialog dialog) {
                        // position is final so this callback, which runs later, still reads the
                        // row that was long-pressed.
                        Subscribe subscribe = adapter.getSubscribe(position - 1);
                        // Subscriptions without an id are skipped, and the list is not touched
                        // here; it only reloads through refresh.
                        if (subscribe != null && subscribe.getId() != null) {
                            SubscribeManager.getInstance().cancelSubscribe(subscribe.getId());
                        }
                    }
                });
                // Returning true consumes the long press, so it is not also treated as a click.
                return true;
            }
        });
    }

    @Override
    public final void onTitleBarClick(View v, TitleBarMode titleBarMode) {
        super.onTitleBarClick(v, titleBarMode);
        switch (v.getId()) {
            case R.id.common_next:
                AppUtils.showConfirmDialog(this, 0, R.string.all_cancel, new DialogCallback() {
                    @Override
                    public void onCancel2(AlertDialog dialog) {
                    }

                    @Override
                    public void onCancel(AlertDialog dialog) {
                        SubscribeManager manager = SubscribeManager.getInstance();
                        ServiceApi.getInstance();
                        CancelSubscribeCallback callback = new CancelSubscribeCallback(manager);
                        String url = ApiPaths.HOST + "/app/house/cancelSubscribe";
                        IdParams params = new IdParams();
                        // Posts to the cancelSubscribe path with a fresh IdParams that has no id
                        // set here, unlike the single delete. The result goes to a
                        // CancelSubscribeCallback built on the manager.
                        RequestManager.getInstance().request(1, url, params, callback, null, false, true);
                    }
                });
                break;
        }
    }

    @Override
    public final void refresh() {
        super.refresh();
        // This only fires the request; the list changes when the GetSubscribeConditionsData
        // handler receives a successful response.
        SubscribeManager.getInstance().sendRequest(new HouseParams(), "/app/house/getSubscribeConditions", GetSubscribeConditionsData.class);

    }

    @Override
    protected void onActivityResult(int requestCode , int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // 27 is the request code both editor launches use, so only returns from the editor trigger
        // a reload.
        if (requestCode == 27) {
            refresh();
        }
    }
    public void onEvent(GetSubscribeConditionsData response) {
        // On a failed response the old rows stay as they were.
        if (RequestManager.isSuccess(response)) {
            List<Subscribe> list = response.getSubscribes();
            // Clearing before adding replaces the rows rather than appending, so repeated
            // refreshes do not duplicate them.
            subscribes.clear();
            subscribes.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    public void onEvent(CancelSubscribeData response) {
        // A successful cancel reloads the list from the server instead of removing rows locally.
        if (RequestManager.isSuccess(response)) {
            refresh();
        }
    }
}
