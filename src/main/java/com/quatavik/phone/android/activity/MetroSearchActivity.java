/*
 * Lets the user pick a place to search for by typing it, choosing a past search, or choosing a
 * station from a subway line list and its station list. The choice is saved to search history and
 * returned to the caller as the "search_position" extra with RESULT_OK. onLayoutReady creates the
 * subway provider and line list and registers a content observer; refresh then loads history and
 * lines, so it depends on onLayoutReady having run first. Touching the main views hides the
 * keyboard.
 */
package com.quatavik.phone.android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.SearchHistory;
import com.quatavik.phone.android.bean.SubwayLine;
import com.quatavik.phone.android.widget.HorizontalListView;
import com.quatavik.phone.android.widget.IconTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.AppUtils;
import unnamed.DialogCallback;
import unnamed.KeywordLabelAdapter;
import unnamed.ListUtils;
import unnamed.MetroDataObserver;
import unnamed.SchemeRouter;
import unnamed.SearchHistoryProvider;
import unnamed.StringListAdapter;
import unnamed.SubwayLineAdapter;
import unnamed.SubwayLineProvider;
import unnamed.TitleBarMode;
import unnamed.ViewUtils;

public class MetroSearchActivity extends BaseActivity implements View.OnTouchListener, AdapterView.OnItemClickListener {
    /**
     * Distinct history keywords in sorted order; history clicks index into it. It stays null until
     * refresh finds some history.
     */
    List<String> historyList;
    KeywordLabelAdapter historyAdapter;
    private SubwayLineProvider subwayManager;
    private List<SubwayLine> subwayLines;
    private List<String> stationNames = new ArrayList<>();
    private SubwayLine selectedLine;
    @Bind(R.id.ll_metro_root)
    LinearLayout mRootLayout;
    @Bind(R.id.iTv_metro_left)
    IconTextView mLeftITv;
    @Bind(R.id.edt_metro_center)
    EditText mCenterEdit;
    @Bind(R.id.iTv_metro_right)
    IconTextView mRightITv;
    @Bind(R.id.tv_space)
    TextView mMoreTv;
    @Bind(R.id.hlv_metro_history)
    HorizontalListView mHistoryHLV;
    @Bind(R.id.lv_metro_parent)
    ListView mParentLv;
    @Bind(R.id.lv_metro_child)
    ListView mChildLv;
    @Bind(R.id.tv_metro_clean_history)
    TextView mCleanHistoryTv;
    private SubwayLineAdapter parentAdapter;
    private StringListAdapter childAdapter;
    private MetroDataObserver observer;

    /**
     * Lets code outside the class that holds the activity reload the subway lists.
     */
    public static void refreshSubways(MetroSearchActivity activity) {
        activity.loadSubwayLines();
    }

    @Override
    public final TitleBarMode getTitleBarType() {
        return TitleBarMode.NONE;
    }

    @Override
    public final void onLayoutReady() {
        super.onLayoutReady();
        subwayManager = new SubwayLineProvider();
        Handler handler = new Handler();
        observer = new MetroDataObserver(this, handler);
        Uri uri = Uri.parse("content://com.107room.provider.common/subway");
        // Passing true also reports changes to URIs below the subway path. The observer is
        // unregistered in onDestroy.
        getContentResolver().registerContentObserver(uri, true, observer);

        mLeftITv.setIcon("e60c");
        mCenterEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the keyboard's search action submits. Returning true consumes every editor
                // action, including the others.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String query = mCenterEdit.getText().toString();
                    returnSearchPosition(query);
                }
                return true;
            }
        });
        mRightITv.setIcon("e61a");
        mMoreTv.setVisibility(View.GONE);

        mRootLayout.setOnTouchListener(this);
        mHistoryHLV.setOnTouchListener(this);
        mHistoryHLV.setOnItemClickListener(this);
        mParentLv.setOnTouchListener(this);
        mChildLv.setOnTouchListener(this);
        subwayLines = new ArrayList<SubwayLine>();
    }

    /**
     * An empty string does nothing and the screen stays open. Otherwise the keyword is stored in
     * history before the result is set and the activity finishes.
     */
    private void returnSearchPosition(String position) {
        if (!TextUtils.isEmpty(position)) {
            new SearchHistoryProvider().insert(position);
            Intent intent = new Intent();
            intent.putExtra("search_position", position);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    // Set once the subway data has been requested, so it is requested only once
    private boolean tipShown = false;

    /**
     * Reloads every line from the provider into the same list. An empty result opens the
     * properties scheme, at most once per activity. A non-empty result rebuilds both adapters and
     * resets the selection to the first line and its first station, even after a later reload.
     */
    private void loadSubwayLines() {
        List<SubwayLine> subwayList = subwayManager.getAll();
        subwayLines.clear();
        subwayLines.addAll(subwayList);
        if (ListUtils.isEmpty(subwayLines) && !tipShown) {
            SchemeRouter.openScheme("room107://properties");
            tipShown = true;
        }
        if (!ListUtils.isEmpty(subwayLines)) {
            parentAdapter = new SubwayLineAdapter(this, subwayLines);
            mParentLv.setAdapter(parentAdapter);
            mParentLv.setOnItemClickListener(this);
            mParentLv.setItemChecked(0, true);

            selectedLine = subwayLines.get(0);
            stationNames.clear();
            // stationNames is the list childAdapter wraps; onItemClick refills this same list and
            // notifies the adapter instead of making a new one.
            stationNames.addAll(Arrays.asList(selectedLine.getStations()));
            childAdapter = new StringListAdapter(this, stationNames);
            mChildLv.setAdapter(childAdapter);
            mChildLv.setOnItemClickListener(this);
            mChildLv.setItemChecked(0, true);
        }
    }

    @Override
    public final void refresh() {
        super.refresh();

        SearchHistoryProvider provider = new SearchHistoryProvider();
        // Sorted with the SearchHistory natural order, then de-duplicated keeping the first
        // occurrence; for example A, B, A becomes A, B. contains makes each check linear in the
        // list built so far.
        List<SearchHistory> historyList = provider.getAll();
        Collections.sort(historyList);
        if (!ListUtils.isEmpty(historyList)) {
            this.historyList = new ArrayList<>();
            for (SearchHistory history : historyList) {
                String keyword = history.getPosition();
                if (!this.historyList.contains(keyword)) {
                    this.historyList.add(keyword);
                }
            }

            historyAdapter = new KeywordLabelAdapter(this, this.historyList);
            mHistoryHLV.setAdapter(historyAdapter);
        } else {
            // Nothing to clean: cleanHistory needs the list and adapter set above.
            mCleanHistoryTv.setVisibility(View.GONE);
        }
        // Subway lines are reloaded on every refresh, whether or not there is any history.
        loadSubwayLines();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.layout_metro_search);
    }

    @Override
    protected void onDestroy() {
        if (observer != null) {
            getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.iTv_metro_left)
    public void onLeftClick() {
        finish();
    }

    @OnClick(R.id.iTv_metro_right)
    public void onRightClick() {
        ViewUtils.hideKeyboard(this);
        returnSearchPosition(mCenterEdit.getText().toString());
    }

    public boolean onTouch(View v, MotionEvent motionEvent) {
        // Returns false so the touch still reaches the view for scrolling and item clicks; only
        // the keyboard is dismissed.
        ViewUtils.hideKeyboard(this);
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Handles all three lists by their id: history and station clicks return a keyword, and
        // line clicks swap the station list.
        switch (parent.getId()) {
            case R.id.hlv_metro_history:
                returnSearchPosition(historyList.get(position));
                break;
            case R.id.lv_metro_parent:
                stationNames.clear();
                selectedLine = subwayLines.get(position);
                stationNames.addAll(Arrays.asList(selectedLine.getStations()));
                childAdapter.notifyDataSetChanged();
                mChildLv.setItemChecked(0, true);
                break;
            case R.id.lv_metro_child:
                // Returns the entry at the same index in getKeywords, not the displayed station
                // name, so both arrays must share order and length.
                String subwayName = selectedLine.getKeywords()[position];
                returnSearchPosition(subwayName);
                break;
        }
    }

    @OnClick(R.id.tv_metro_clean_history)
    public void cleanHistory() {
        // The clearing runs in onCancel, and onCancel2 does nothing. The in-memory list and
        // adapter are emptied before the stored history is deleted, then the clean button is
        // hidden.
        AppUtils.showConfirmDialog(this, 0, R.string.text_confirm_clean_history, new DialogCallback() {
            public void onCancel2(AlertDialog dialog) {
            }

            public void onCancel(AlertDialog dialog) {
                SearchHistoryProvider provider = new SearchHistoryProvider();
                historyList.clear();
                historyAdapter.notifyDataSetChanged();
                provider.deleteAll();
                mCleanHistoryTv.setVisibility(View.GONE);
            }
        });
    }
}
