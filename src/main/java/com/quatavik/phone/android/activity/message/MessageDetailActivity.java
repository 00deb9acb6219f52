/*
 * Shows one message. refresh reads the message id from the launching intent and posts a detail
 * request, and onEvent(MessageDetailData) fills the title, time, content, card list and bottom
 * buttons from a successful reply. Each bottom button carries its Button as its view tag, so
 * onClick reads it back. handleButton then opens that Button's target, either directly or, when
 * the Button has alert text, after a confirm dialog. The from extra, saved in refresh, decides in
 * onBackPressed whether the message list is opened before leaving.
 */
package com.quatavik.phone.android.activity.message;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.activity.BaseActivity;
import com.quatavik.phone.android.bean.message.Button;
import com.quatavik.phone.android.bean.message.MessageInfo;
import com.quatavik.phone.android.net.response.MessageDetailData;
import com.quatavik.phone.android.widget.FancyButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ActivityLayouts;
import unnamed.ApiPaths;
import unnamed.AppUtils;
import unnamed.CardListAdapter2;
import unnamed.DialogCallback;
import unnamed.MessageDetailCallback;
import unnamed.MessageParams;
import unnamed.RequestManager;
import unnamed.SchemeRouter;
import unnamed.ServiceApi;
import unnamed.UserApi;
import unnamed.ViewUtils;

public class MessageDetailActivity extends BaseActivity {
    @Bind(2131362403)          TextView   mTitleTv;
    private TextView timeTv;
    private TextView contentTv;
    private ListView cardList;
    private FancyButton mainButton;
    private TextView assistantButton;
    private Long messageId;
    private MessageInfo messageInfo;
    /**
     * Keeps "" unless refresh reads the extra, so onBackPressed can call equals on it.
     */
    private String from = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_message_detail);
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public int getPageState() {
        return ActivityLayouts.DEFAULT;
    }

    @Override
    public void onLayoutReady() {
        timeTv = (TextView) findViewById(R.id.message_detail_time);
        contentTv = (TextView) findViewById(R.id.message_detail_content);
        cardList = (ListView) findViewById(R.id.message_detail_card_view_list);
        mainButton = (FancyButton) findViewById(R.id.bottom_main_button);
        // Hidden until onEvent meets a button with the MAIN style; INVISIBLE keeps its space in
        // the layout.
        mainButton.setVisibility(View.INVISIBLE);
        assistantButton = (TextView) findViewById(R.id.bottom_assistant_button);
    }

    @Override
    public void refresh() {
        Intent intent = this.getIntent();
        if (null == intent) {
            ViewUtils.showToast(getString(R.string.common_empty_hint));
            return;
        }
        Bundle bundle = intent.getExtras();
        if (null == bundle) {
            ViewUtils.showToast(getString(R.string.common_empty_hint));
            return;
        }

        //messageId 可能以 long 或字符串形式传入
        messageId = bundle.getLong("messageId");
        if(messageId == null || messageId == 0){
            String messageIdStr = bundle.getString("messageId");
            if (!TextUtils.isEmpty(messageIdStr)) {
                messageId = Long.parseLong(messageIdStr);
            }
        }
        // The two-argument getString returns "" both for a missing key and for a null value.
        from =bundle.getString("from","");

        if (null == messageId) {
            ViewUtils.showToast(getString(R.string.message_get_detail_failed));
            return;
        }
        UserApi userApi = UserApi.getInstance();
        Long id = messageId;
        ServiceApi.getInstance();
        MessageDetailCallback callback = new MessageDetailCallback(userApi);
        String url = ApiPaths.HOST + "/app/message/detail";
        MessageParams params = new MessageParams(id);
        RequestManager.getInstance().request(url, params, callback, false);
    }

    @Override
    public void onBackPressed() {
        // Only when launched with from set to notification is the message list opened by scheme
        // before finishing; super.onBackPressed still runs afterwards in both cases.
        if(from.equals("notification")){
            SchemeRouter.openScheme("room107://messageList");
            finish();
        }
        super.onBackPressed();
    }

    public void onEvent(MessageDetailData data) {
        // A failed reply, or one without a message, leaves the page as laid out, with the main
        // button still hidden.
        if (RequestManager.isSuccess(data)) {
            MessageInfo messageInfo = data.getMessage();
            if (null != messageInfo) {
                this.messageInfo = messageInfo;
                delegate.titleText.setText(this.messageInfo.getTitle());

                // Converts the compact year-to-second timestamp into a slash-separated date, two
                // spaces, then hour:minute.
                String time = AppUtils.formatDate(messageInfo.getTimestamp(), "yyyyMMddHHmmss", "yyyy/MM/dd  HH:mm");
                timeTv.setText(time);

                // The leading full-width space indents the first line by one character width.
                contentTv.setText("　" + messageInfo.getContent());

                List cardList1 = messageInfo.getCards();
                // A null card list becomes an empty one so the adapter always receives a list.
                if (null == cardList1) cardList1 = new ArrayList();
                CardListAdapter2 listAdapter = new CardListAdapter2(MessageDetailActivity.this, cardList1);
                cardList.setAdapter(listAdapter);
                ViewUtils.getListViewHeight(cardList);

                List<Button> buttons = messageInfo.getButtons();
                if (buttons == null) {
                    buttons = new ArrayList<>();
                }
                // Buttons are matched by style ordinal. A later button of the same style
                // overwrites the text and tag set by an earlier one, and styles matching neither
                // are ignored.
                for (Button button : buttons) {
                    if (button.getStyle() == Button.ButtonStyle.MAIN.ordinal()) {
                        mainButton.setText(button.getName());
                        // The tag is the only link from the view back to its Button; onClick reads
                        // it.
                        mainButton.setTag(button);
                        mainButton.setOnClickListener(this);
                        mainButton.setVisibility(View.VISIBLE);
                    } else if (button.getStyle() == Button.ButtonStyle.ASSITANT.ordinal()) {
                        assistantButton.setText(button.getName());
                        assistantButton.setVisibility(View.VISIBLE);
                        assistantButton.setTag(button);
                        assistantButton.setOnClickListener(this);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Base handling runs first; then the view id picks which tag holds the Button to act on.
        super.onClick(v);
        Button button;
        switch (v.getId()) {
            case R.id.bottom_main_button:
                button = (Button) mainButton.getTag();
                handleButton(button);
                break;
            case R.id.bottom_assistant_button:
                button = (Button) assistantButton.getTag();
                handleButton(button);
                break;
        }
    }

    private void handleButton(final Button button) {
        // With alert text, the target opens only from the dialog's onCancel path; onCancel2 just
        // closes the dialog.
        if (!TextUtils.isEmpty(button.getAlert())) {
            AppUtils.showConfirmDialog(MessageDetailActivity.this, null, button.getAlert(), getString(R.string.dialog_action),
                       getString(R.string.action_cancel), new DialogCallback() {
                @Override
                public void onCancel(AlertDialog dialog) {
                    dialog.dismiss();
                    openButtonTarget(button);
                }

                @Override
                public void onCancel2(AlertDialog dialog) {
                    dialog.dismiss();
                }
            });
        } else {
            openButtonTarget(button);
        }
    }

    /**
     * Copies every param into the Bundle as a string extra and opens the button's URI with it; a
     * null params map gives an empty Bundle.
     */
    private static void openButtonTarget(Button button) {
        Map<String, String> map = button.getParams();
        String target = button.getUri();
        Bundle bundle = new Bundle();
        if(map != null){
            for (String key : map.keySet()){
                bundle.putString(key, map.get(key));
            }
        }
        SchemeRouter.openScheme(target, bundle);
    }
}
