/*
 * Lets the user file a report with two toggles plus an "other" toggle that reveals a free-text
 * field. The report is sent for the house and room ids taken from the intent extras. onCreate only
 * sets the layout. onLayoutReady then loads the extras and wires the views; mOtherTBS is filled by
 * the @Bind binding rather than by findViewById. Submitting calls SubscribeManager.report, and the
 * outcome arrives in onEvent as ReportData, which shows a dialog and resets the form on success.
 */
package com.quatavik.phone.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.net.response.ReportData;
import com.quatavik.phone.android.widget.FancyButton;
import com.quatavik.phone.android.widget.ToggleButtonSmall;

import unnamed.AppUtils;
import unnamed.OnToggleStateChangeListener;
import unnamed.RequestManager;
import unnamed.SubscribeManager;
import unnamed.ViewUtils;

public class ReportActivity extends BaseActivity implements OnToggleStateChangeListener, View.OnClickListener {

    private ToggleButtonSmall firstToggle;
    private ToggleButtonSmall secondToggle;
    @Bind(R.id.tb_report_other)
    ToggleButtonSmall mOtherTBS;
    private EditText otherInput;                // 其它
    private FancyButton submitButton;           // 提交
    private String houseId;
    private String roomId;

    @Override
    public final void onToggleStateChange(View toggle, boolean state) {
        switch (toggle.getId()) {
            case R.id.tb_report1:
                if(state) {
                    ViewUtils.showToast(this.getString(R.string.ReportProblemTip));
                }
                break;
            case R.id.tb_report2:
                if(state) {
                    ViewUtils.showToast(this.getString(R.string.ReportPoliceTip));
                }
                break;
            case R.id.tb_report_other:
                // INVISIBLE keeps the field's space, so the layout does not shift when the toggle
                // changes.
                otherInput.setVisibility(state ? View.VISIBLE : View.INVISIBLE);
                break;
        }
    }

    @Override
    public final void onLayoutReady() {
        // Runs first so that houseId and roomId are set before any submit.
        loadExtras();
        delegate.actionText.setVisibility(View.VISIBLE);
        delegate.actionText.setText(R.string.Report);
        ((RelativeLayout)findViewById(R.id.inner_layout)).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ViewUtils.hideKeyboard(ReportActivity.this);
                // Returning false leaves the touch unconsumed, so the layout still handles it
                // after the keyboard is hidden.
                return false;
            }
        });
        firstToggle = (ToggleButtonSmall) findViewById(R.id.tb_report1);
        firstToggle.setOnToggleStateChangeListener(this);
        secondToggle = (ToggleButtonSmall) findViewById(R.id.tb_report2);
        secondToggle.setOnToggleStateChangeListener(this);
        mOtherTBS.setOnToggleStateChangeListener(this);
        otherInput = (EditText)findViewById(R.id.report_et);
        submitButton = (FancyButton)findViewById(R.id.submit_button);
        submitButton.setOnClickListener(this);
    }

    public final void loadExtras() {
        Intent intent = getIntent();
        // Without an intent or extras, houseId and roomId stay null; a bundle that lacks a key
        // gives "".
        if( null != intent ) {
            Bundle b = intent.getExtras();
            if( null != b) {
                houseId = b.getString("houseId", "");
                roomId = b.getString("roomId", "");
            }
        }
    }

    @Override
    public void onClick(View v){
        // The base class handles its own click ids first.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.submit_button:
                boolean checkedFirst = firstToggle.checked;
                boolean checkedSecond = secondToggle.checked;
                // Text counts only while the field is visible, so anything typed before switching
                // "other" off is not sent.
                String input = otherInput.getVisibility() == View.VISIBLE ? otherInput.getText().toString() : "";
                // At least one toggle or some text is required; otherwise a tip is shown and
                // nothing is sent.
                if(!checkedFirst && !checkedSecond && TextUtils.isEmpty(input)) {
                    ViewUtils.showToast(this.getString(R.string.ReportFirstTip));
                } else {
                    // The toggle states are sent as the strings "true" or "false".
                    SubscribeManager.getInstance().report(houseId, roomId, "" + checkedFirst, "" + checkedSecond, input);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_report);
    }

    public void onEvent(final ReportData data) {
        // The loading dialog is closed whether the report succeeded or failed.
        delegate.dismissLoadingDialog();
        if (RequestManager.isSuccess(data)) {
            if (otherInput != null) {
                otherInput.setText("");
            }
            AppUtils.showMessageDialog(this, null, getString(R.string.ReportSuccTip));
            // Clearing every toggle readies the form for a new report.
            firstToggle.setToggleState(false);
            secondToggle.setToggleState(false);
            mOtherTBS.setToggleState(false);
        } else {
            AppUtils.showMessageDialog(this, null, getString(R.string.ReportFailTip));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the initial press hides the keyboard, and only when a focused view is attached to a
        // window.
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            if(getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                ViewUtils.hideKeyboard(this);
            }
        }
        return super.onTouchEvent(event);
    }
}
