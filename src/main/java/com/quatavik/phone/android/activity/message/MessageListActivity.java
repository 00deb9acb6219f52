/*
 * Shows the user's messages in a list, filled from a message-list response, where a tap opens a
 * message's detail screen and a long press deletes it after confirmation. The messages list is
 * shared by reference with the adapter, so each change to it is followed by notifyDataSetChanged.
 * Deletion takes two steps: deleteMessage records the row in selectedPosition and sends the
 * request, and onEvent(MessageDeleteData) removes that same row once the response reports success.
 */
package com.quatavik.phone.android.activity.message;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.activity.BaseActivity;
import unnamed.MessageListAdapter;
import com.quatavik.phone.android.bean.Empty;
import com.quatavik.phone.android.bean.message.MessageListItem;
import unnamed.MessageParams;
import unnamed.UserApi;
import unnamed.RequestManager;
import com.quatavik.phone.android.net.response.MessageDeleteData;
import com.quatavik.phone.android.net.response.MessageListData;
import unnamed.ListUtils;
import unnamed.DialogCallback;
import unnamed.AppUtils;
import unnamed.ViewUtils;
import unnamed.SchemeRouter;
import com.quatavik.phone.android.widget.RedSpotTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表
 */
public class MessageListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
                                                                 AdapterView.OnItemLongClickListener {

    /**
     * Backing list handed to the adapter in onCreate; the adapter renders this same instance, so
     * it is changed in place rather than reassigned.
     */
    private List<MessageListItem> messages = new ArrayList<>();
    private MessageListAdapter adapter;
    private ListView listView;
    /**
     * Row index of the pending delete, set by deleteMessage and read when the delete response
     * arrives.
     */
    private int selectedPosition;

    /**
     * Takes a position in messages; an index outside 0 to size-1 makes messages.get throw before
     * any request is sent.
     */
    protected final void deleteMessage(int pos){

        selectedPosition = pos;
        MessageListItem item = messages.get(selectedPosition);
        UserApi.getInstance().sendRequest(new MessageParams(item.getMessageId()), "/app/message/delete", MessageDeleteData.class);
        
    }

    @Override
    public final String getTitleText() {
        return getString(2131034387);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setLayout(2130903058);

        listView = (ListView)findViewById(R.id.message_list);
        adapter = new MessageListAdapter(this,messages);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                bundle.getString("from", "");
            }
        }
        // The reply is handled in onEvent(MessageListData), which appends to the list that starts
        // empty here.
        UserApi.getInstance().getMessageList(0, 20);

    }

    /**
     * 删除消息
     */
    public void onEvent(MessageDeleteData messageDeleteData){
        // Only on success is the row at selectedPosition removed; a failed delete leaves the list
        // untouched and shows no toast.
        if(RequestManager.isSuccess(messageDeleteData)){
            ViewUtils.showToast(getString(2131034388));
            messages.remove(selectedPosition);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 拉取消息数据时回调
     * @param messageListData
     */
    public void onEvent(MessageListData messageListData) {
        if(RequestManager.isSuccess(messageListData)) {
            List<MessageListItem> data = messageListData.getMessages();
            // Non-empty results are appended, not swapped in; an empty or missing result shows the
            // empty-state view and leaves the existing list as is.
            if(!ListUtils.isEmpty(data)){
                messages.addAll(data);
                adapter.notifyDataSetChanged();
            }else{
                showEmpty(new Empty(null,getString(2131034408),null,null,null,null,null,null));
            }
        }
    }

    /**
     * 单挑消息页面：
     * 为每条消息添加click和long click
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        MessageListItem item = messages.get(i);
        RedSpotTextView spot = (RedSpotTextView)view.findViewById(R.id.msg_item_red_spot);
        // Hiding the spot and clearing the item's new flag together keeps view and model in
        // agreement; an already-read message skips both.
        if(spot.getSpotVisibility() == View.VISIBLE){
            spot.setSpotVisibility(View.INVISIBLE);
            item.setNewUpdate(false);
        }

        //goto message detail;
        Bundle data = new Bundle();
        data.putLong("messageId",item.getMessageId());
        SchemeRouter.openScheme("room107://messagedetail",data);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int pos, long l) {
        // Confirming runs through onCancel, which dismisses the dialog and then deletes pos;
        // onCancel2 only dismisses.
        AppUtils.showConfirmDialog(this, null, getString(2131034239), getString(2131034242),
                getString(2131034165), new DialogCallback() {
                    @Override
                    public void onCancel(AlertDialog dialog) {
                        dialog.dismiss();
                        deleteMessage(pos);
                    }

                    @Override
                    public void onCancel2(AlertDialog dialog) {
                        dialog.dismiss();
                    }
                }
                    );
        // Returning true marks the long press as consumed, so the list does not also deliver an
        // item click for it.
        return true;
    }
}
