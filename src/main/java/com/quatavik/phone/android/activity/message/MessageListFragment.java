/*
 * Shows a paged message list with pull-to-refresh, load-more on scroll, per-item delete and two
 * bulk actions from a title bar menu. Requests go out through UserApi or RequestManager, and the
 * onEvent overloads handle the replies: they edit messageList, update the adapter and switch
 * between the list and the empty view. The paging fields and the isRefreshing flag, set right
 * after each list request, decide whether a list reply replaces the rows or is appended.
 * selectedPosition is stored on a confirmed long press and read when the delete reply arrives.
 */
package com.quatavik.phone.android.activity.message;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.MenuItem;
import com.quatavik.phone.android.bean.message.MessageListItem;
import com.quatavik.phone.android.fragment.BaseFragment;
import com.quatavik.phone.android.net.response.MessageCleanAllData;
import com.quatavik.phone.android.net.response.MessageDeleteAllData;
import com.quatavik.phone.android.net.response.MessageDeleteData;
import com.quatavik.phone.android.net.response.MessageListData;
import com.quatavik.phone.android.widget.IconTextView;
import com.quatavik.phone.android.widget.RedSpotTextView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiPaths;
import unnamed.AppUtils;
import unnamed.MessageCleanAllCallback;
import unnamed.MessageParams;
import unnamed.MessageDeleteAllCallback;
import unnamed.MessageDeleteCallback;
import unnamed.DialogCallback;
import unnamed.ListUtils;
import unnamed.MessageListAdapter;
import unnamed.OnMenuItemClickListener;
import unnamed.PopupMenu;
import unnamed.RequestManager;
import unnamed.SchemeRouter;
import unnamed.ServiceApi;
import unnamed.UserApi;
import unnamed.ViewUtils;

public class MessageListFragment extends BaseFragment implements AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener {

    //pull to refresh
    @Bind(R.id.fragment_ptr)
    PtrFrameLayout mPtr;
    @Bind(R.id.list_view)
    ListView mListView;
    @Bind(2131362403)
    TextView mCenterTv;
    @Bind(R.id.item_left_title_img_itv)
    IconTextView mRightItv;
    /**
     * Rows shown by the adapter; every change below is followed by notifyDataSetChanged.
     */
    List<MessageListItem> messageList = new ArrayList<>();
    private MessageListAdapter adapter;


    /**
     * page配置
     */
    //每页加载条数
    int pageSize = 20;
    //当前加载位置，从0开始
    int pageOffset = 0;
    //当前页的结束位置
    int pageEnd = pageOffset + pageSize;
    //是否还有更多
    boolean hasMore = true;
    @Bind(R.id.empty_ll) LinearLayout mEmptyLl;
    @Bind(R.id.empty_view_hint_tv)
    TextView mEmptyHintTv;
    @Bind(2131362400)
    RelativeLayout mTitleRl;
    /**
     * Index of the row whose delete was requested; the delete reply removes this index, so the
     * list must not change between request and reply.
     */
    int selectedPosition;
    /**
     * True after a pull refresh request and false after a load-more request;
     * onEvent(MessageListData) replaces the rows when true and appends when false.
     */
    boolean isRefreshing;

    @OnClick(R.id.item_left_title_img_itv)
    protected void showPopupMenu(){
        // Item ids 0 and 1 are what the switch below dispatches on; each action asks for
        // confirmation before posting its request.
        PopupMenu popupMenu = new PopupMenu(getActivity());
        popupMenu.addItem(0,R.string.message_clean_all);
        popupMenu.addItem(1, R.string.message_delete_all);
        popupMenu.onMenuItemClickListener = new OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    // Clean all keeps the rows; its success reply only clears each row's new flag.
                    case 0:
                        AppUtils.showConfirmDialog(getActivity(), null, getString(R.string.message_content_1), getString(R.string.btn_ok), getString(R.string.action_cancel),
                                new DialogCallback() {
                                    @Override
                                    public void onCancel(AlertDialog dialog) {
                                        dialog.dismiss();
                                        UserApi userApi = UserApi.getInstance();
                                        ServiceApi.getInstance();
                                        MessageCleanAllCallback callback = new MessageCleanAllCallback(userApi);
                                        String url = ApiPaths.HOST + "/app/message/cleanAll";
                                        MessageParams params = new MessageParams();
                                        RequestManager.getInstance().request(url, params, callback, false);
                                    }

                                    @Override
                                    public void onCancel2(AlertDialog dialog) {
                                        dialog.dismiss();
                                    }
                                });
                        break;
                    // Delete all empties the list and shows the empty view once its reply
                    // succeeds.
                    case 1:
                        AppUtils.showConfirmDialog(getActivity(), null, getString(R.string.message_content_2), getString(R.string.btn_ok), getString(R.string.action_cancel),
                                new DialogCallback() {
                                    @Override
                                    public void onCancel(AlertDialog dialog) {
                                        dialog.dismiss();
                                        UserApi userApi = UserApi.getInstance();
                                        ServiceApi.getInstance();
                                        MessageDeleteAllCallback callback = new MessageDeleteAllCallback(userApi);
                                        String url = ApiPaths.HOST + "/app/message/deleteAll";
                                        MessageParams params = new MessageParams();
                                        RequestManager.getInstance().request(url, params, callback, false);
                                    }

                                    @Override
                                    public void onCancel2(AlertDialog dialog) {
                                        dialog.dismiss();
                                    }
                                });
                        break;
                }
            }
        };
        // The menu is anchored to the title bar layout.
        popupMenu.show(mTitleRl);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutResId = R.layout.fragment_message_list;
    }

    @Override
    protected String getPageUri() {
        return "room107://main#messageList";
    }

    @Override
    public void onLayoutInflated() {
        //titlebar view
        ViewUtils.setIconText(mRightItv, "e642");
        mCenterTv.setText("消息中心");
        mCenterTv.setVisibility(View.VISIBLE);
        // Starts with the list visible; the empty view appears only when a reply leaves the list
        // empty.
        showListView();
        //list view
        adapter = new MessageListAdapter(getActivity(), messageList);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
        mListView.setOnItemLongClickListener(this);
        // onScroll records the latest window, and when scrolling stops the next page is requested
        // if the last row is on screen.
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            int firstVisibleItem;
            int visibleItemCount;
            int totalItemCount;

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //滑动的时候回调，记录相关参数
                this.firstVisibleItem = firstVisibleItem;
                this.visibleItemCount = visibleItemCount;
                this.totalItemCount = totalItemCount;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //滑动停止的时候判断是否更新
                if(hasMore == true && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && totalItemCount>=pageSize){
                    // totalItemCount >= pageSize keeps a short list from paging: with 12 rows and
                    // pageSize 20 no request goes out. With 40 rows and 8 visible from row 32, 32
                    // + 8 = 40, so the next page is requested.
                    if (firstVisibleItem + visibleItemCount == totalItemCount) {
                        UserApi.getInstance().getMessageList(pageOffset,pageEnd);
                        // Cleared after the request so the reply is appended rather than replacing
                        // the rows.
                        isRefreshing = false;
                    }
                }
            }
        });
    }

    @Override
    public void onRefreshComplete2() {
        super.onRefreshComplete2();
        // Pull refresh always restarts from offset 0 with one page.
        UserApi.getInstance().getMessageList(0,pageSize);
        isRefreshing = true;
    }

    public void onEvent(MessageCleanAllData messageCleanAllData) {
        if (RequestManager.isSuccess(messageCleanAllData)) {
            // Rows are only unmarked here; none are removed.
            if (!ListUtils.isEmpty(messageList)) {
                for (MessageListItem item : messageList) {
                    item.setNewUpdate(false);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void onEvent(MessageDeleteAllData messageDeleteAllData) {
        if (RequestManager.isSuccess(messageDeleteAllData)) {
            // With no rows nothing changes.
            if (!ListUtils.isEmpty(messageList)) {
                messageList.clear();
                adapter.notifyDataSetChanged();
                showEmptyView();
            }
        }
    }

    public void onEvent(MessageDeleteData messageDelete) {
        if(RequestManager.isSuccess(messageDelete)){
            ViewUtils.showCustomToast(getString(R.string.delete_success));
            // Removes by the stored index, not by message id; remove(int) throws if the list has
            // shrunk below that index since the long press.
            messageList.remove(selectedPosition);
            adapter.notifyDataSetChanged();
            if (ListUtils.isEmpty(messageList)) {
                showEmptyView();
            }
        }
    }

    public void onEvent(MessageListData data) {
        if(RequestManager.isSuccess(data)){
           List<MessageListItem> newitems = data.getMessages();
            if (!ListUtils.isEmpty(newitems)) {
                showListView();
                // A refresh holds the first page, so the window moves on to offset 20 and end 40,
                // and paging is allowed again.
                if (isRefreshing) {
                    messageList.clear();
                    messageList.addAll(newitems);
                    adapter.notifyDataSetChanged();
                    pageOffset = pageSize;
                    pageEnd = pageOffset + pageSize;
                    hasMore = true;
                } else {//加载更多
                    messageList.addAll(newitems);
                    adapter.notifyDataSetChanged();
                    // After a page is appended, offset 20 and end 40 become offset 40 and end 60.
                    pageOffset += pageSize;
                    pageEnd = pageOffset+pageSize;
                    //本次数据的大小小于请求大小表示已加载完全，不必再次请求服务器
                    if(newitems.size()<pageSize){
                        hasMore = false;
                    }
                }
            } else {//没有
                // With no new items, the window and hasMore stay as they were, so a later idle
                // scroll at the bottom asks again; the empty view shows only if no rows were
                // loaded before.
                if(messageList.size() == 0){
                    showEmptyView();
                }
            }

        }
    }

    private void showEmptyView(){
        // Shows the empty hint and hides the pull-to-refresh frame.
        mEmptyLl.setVisibility(View.VISIBLE);
        mEmptyHintTv.setText(R.string.message_empty_view_hint);
        mEmptyHintTv.setVisibility(View.VISIBLE);
        mPtr.setVisibility(View.GONE);
    }

    private void showListView(){
        mEmptyLl.setVisibility(View.GONE);
        mPtr.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MessageListItem item = messageList.get(position);
        // The dot is hidden in the row view and the item's new flag is cleared, so both agree
        // without waiting for a reload.
        RedSpotTextView newRedDot = (RedSpotTextView) view.findViewById(R.id.message_list_item_new_red_dot);
        if(newRedDot.spotState == View.VISIBLE){
            newRedDot.setSpotVisibility(View.INVISIBLE);
            item.setNewUpdate(false);
        }
        Bundle bundle = new Bundle();
        // Passed as a long, which MessageDetailActivity reads first with getLong.
        bundle.putLong("messageId", item.getMessageId());
        SchemeRouter.openScheme("room107://messagedetail", bundle);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        // The row index is captured as final and stored into selectedPosition only once the user
        // confirms.
        AppUtils.showConfirmDialog(getActivity(), null, getString(R.string.message_long_click_hint), getString(R.string.dialog_action),
                getString(R.string.action_cancel), new DialogCallback() {
                    @Override
                    public void onCancel(AlertDialog dialog) {
                        dialog.dismiss();
                        selectedPosition = position;
                        MessageListItem item = messageList.get(selectedPosition);
                        UserApi userApi = UserApi.getInstance();
                        Long messageId = item.getMessageId();
                        ServiceApi.getInstance();
                        MessageDeleteCallback callback = new MessageDeleteCallback(userApi);
                        String url = ApiPaths.HOST + "/app/message/delete";
                        MessageParams params = new MessageParams(messageId);
                        RequestManager.getInstance().request(url, params, callback, false);
                    }

                    @Override
                    public void onCancel2(AlertDialog dialog) {
                        dialog.dismiss();
                    }
                });
        // Returning true consumes the long press, so onItemClick does not also fire.
        return true;
    }
}
