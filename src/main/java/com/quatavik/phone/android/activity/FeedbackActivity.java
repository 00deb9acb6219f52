/*
 * Lets the user send written feedback or call a support number. onLayoutReady finds the views,
 * wires the submit button and the phone row to onClick, and shows the support number kept in
 * PrefsStore. Submitting trims the text, refuses empty input with a toast, and posts the text to
 * the feedback endpoint through RequestManager. onEvent(FeedbackData) dismisses the loading dialog
 * and, only on success, clears the text and shows a confirmation.
 */
package com.quatavik.phone.android.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.net.response.FeedbackData;
import com.quatavik.phone.android.widget.FancyButton;

import unnamed.PropertiesManager;
import unnamed.ApiPaths;
import unnamed.AppUtils;
import unnamed.FeedbackListener;
import unnamed.PrefsStore;
import unnamed.RequestManager;
import unnamed.RequestParams;
import unnamed.SchemeRouter;
import unnamed.ServiceApi;
import unnamed.ViewUtils;

/**
 * 用户反馈页
 */
public class FeedbackActivity extends BaseActivity {

    private FancyButton submitButton;
    private EditText feedbackEdit;
    private TextView supportNumberTv;
    private String supportNumber;
    private LinearLayout phoneLayout;

    @Override
    public void onLayoutReady() {
        delegate.titleText.setText(R.string.main_setting_user_feedback);
        ((RelativeLayout) findViewById(R.id.activity_feedback_root_layout)).setOnTouchListener(new View
                .OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ViewUtils.hideKeyboard(FeedbackActivity.this);
                // Returning false leaves the touch unconsumed, so the keyboard hides on any touch
                // of the root layout while the layout's normal touch handling still runs.
                return false;
            }
        });
        submitButton = (FancyButton) findViewById(R.id.activity_feedback_comment_streamed);
        submitButton.setOnClickListener(this);
        feedbackEdit = (EditText) findViewById(R.id.activity_feedback_comment_edit);
        feedbackEdit.setOnClickListener(this);
        phoneLayout = (LinearLayout) findViewById(R.id.activity_feedback_phone_layout);
        phoneLayout.setOnClickListener(this);
        supportNumberTv = (TextView) findViewById(R.id.activity_feedback_phone);
        // A number stored under "support_num" takes priority, and the built-in support phone
        // string is the fallback.
        supportNumber = PrefsStore.getString("support_num", getString(R.string.global_support_phone));
        supportNumberTv.setText(supportNumber);
    }

    @Override
    public void onClick(View v) {
        // Clicks go to the base class first; the switch then handles this screen's own buttons.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.activity_feedback_comment_streamed:
                String content = feedbackEdit.getText().toString().trim();
                // Whitespace-only input trims to empty and is rejected with a toast, so nothing is
                // sent.
                if (TextUtils.isEmpty(content)) {
                    ViewUtils.showCustomToast(getString(R.string.i18n_sorry_no_comment_content));
                    return;
                }
                ServiceApi serviceApi = ServiceApi.getInstance();
                PropertiesManager.getInstance();
                FeedbackListener listener = new FeedbackListener(PropertiesManager.getInstance());
                String url = ApiPaths.HOST + "/app/feedback";
                RequestParams params = new RequestParams(content);
                // The trimmed text is the request's parameter and FeedbackListener its callback.
                RequestManager.getInstance().request(url, params, listener, false);
                break;
            case R.id.activity_feedback_phone_layout:
                // Builds a tel: URI from the displayed support number and passes it to
                // SchemeRouter.openScheme.
                String mobile = "tel:" + supportNumber;
                SchemeRouter.openScheme(mobile);
                break;
        }
    }

    /**
     * 用户反馈响应
     * @param data 返回值
     */
    public void onEvent(FeedbackData data) {
        delegate.dismissLoadingDialog();
        // On failure the typed text is kept so the user can submit again; only the loading dialog
        // is dismissed.
        if (RequestManager.isSuccess(data)) {
            feedbackEdit.setText("");
            AppUtils.showMessageDialog(this, null, getString(R.string.i18n_comment_post_success));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_feedback);
    }

}
