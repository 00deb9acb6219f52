/*
 * Base for plain activities that passes most page work to a TitleBarController: layout, clicks,
 * lifecycle calls, new intents and response events all go through delegate. delegate is null until
 * onCreate runs, so subclasses must call super.onCreate before setLayout or any other delegate
 * use. The class answers TitleBarCallback and PagedView queries with fixed defaults. It adds
 * no-data and empty views to the controller's content layout under tags so they can be found
 * again.
 */
package com.quatavik.phone.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.Empty;
import com.quatavik.phone.android.bean.NoData;
import com.quatavik.phone.android.net.response.BaseResponse;
import com.quatavik.phone.android.widget.EmptyView;
import com.quatavik.phone.android.widget.NoDataView;

import unnamed.ActivityLayouts;
import unnamed.AppUtils;
import unnamed.PagedView;
import unnamed.RefreshCompleteRunnable;
import com.tencent.tauth.Tencent;
import unnamed.TitleBarCallback;
import unnamed.TitleBarController;
import unnamed.TitleBarMode;

public abstract class BaseActivity extends Activity implements PagedView, TitleBarCallback {
    public String simpleName;
    public TitleBarController delegate;

    /**
     * get titlebar setting
     *
     * @return setting
     */
    @Override
    public TitleBarMode getTitleBarType() {
        // Subclasses such as AdvertiseActivity override this, so the result can differ from
        // delegate.titleBarType.
        return delegate.titleBarType;
    }

    @Override
    public final String getActionText(){
        return "";
    }
    @Override
    public final String getActionUrl(){
        return "";
    }

    /**
     * initialize page
     *
     * @param layoutResID layout to inflate
     */
    public final void setLayout(int layoutResID) {
        delegate.initLayout(layoutResID);
    }

    @Override
    public void onClick(View v) {
        delegate.handleClick(v);
    }

    @Override
    public void onTitleBarClick(View clickView, TitleBarMode mode) {

    }

    @Override
    public int getPageState() {
        return ActivityLayouts.DEFAULT_LAYOUT;
    }

    /**
     * do nothing
     */
    @Override
    public void onLayoutReady() {
        // do nothing
    }

    @Override
    public void refresh() {
        // The header is always hidden. The completion runnable is posted only when a refresh
        // layout exists and is still refreshing.
        delegate.hideRefreshHeader();
        // complete the refresh shortly after it was triggered
        if (delegate.refreshLayout != null && delegate.refreshLayout.isRefreshing()) {
            delegate.refreshLayout.postDelayed(RefreshCompleteRunnable.createRunnable(delegate), 500);
        }
    }

    /**
     * do nothing
     *
     * @return always return false
     */
    @Override
    public boolean needsRefresh() {
        return false;
    }

    @Override
    public int getPushMode() {
        return 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before any content is set, so it comes ahead of the
        // controller and of the subclass's setLayout call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        simpleName = getClass().getSimpleName();
        delegate = new TitleBarController(this, this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (delegate.stateView != null) {
            delegate.stateView.onViewReady();
        }
    }

    @Override
    public View findViewById(int id) {
        View view = super.findViewById(id);
        // An id missing from the activity's own hierarchy is looked up in the controller's state
        // view, so views inside it also resolve here.
        if (view == null && delegate.stateView != null) {
            view = delegate.stateView.findView(id);
        }
        return view;
    }

    @Override
    protected void onResume() {
        super.onResume();
        delegate.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        delegate.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, null);
    }

    @Override
    public void onBackPressed() {
        // Both checks are needed because an override of getTitleBarType can return a mode other
        // than delegate.titleBarType; if either one is DEFAULT_MENU, the exit dialog shows instead
        // of closing.
        if (getTitleBarType().equals(TitleBarMode.DEFAULT_MENU)
                || TitleBarMode.DEFAULT_MENU.equals(delegate.titleBarType)) {
            AppUtils.showExitDialog(this);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        delegate.handleIntent(intent);
    }

    @Override
    protected void onDestroy() {
        delegate.onDestroy();
        super.onDestroy();
    }

    public void onEvent(BaseResponse response) {
        delegate.onEvent(response);
    }

    @Override
    public final void showLoadError() {
        if (delegate.errorView != null && !delegate.errorView.isShown()) {
            delegate.errorView.setVisibility(View.VISIBLE);
            delegate.errorImage.setImageResource(R.drawable.ic_network_error);
        }
    }

    @Override
    public final void showErrorCode(int errorCode) {
        // The error code is not read; any code ends the activity with RESULT_OK.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public final void showNoData(NoData noData) {
        // Each call adds a new view tagged nodata, so repeated calls leave several; clearCards
        // removes only the first one it finds on each call.
        NoDataView noDataView = new NoDataView(delegate.activity);
        noDataView.setData(noData);
        noDataView.setTag("nodata");
        delegate.contentLayout.addView(noDataView);
    }

    public final void showEmptyMessage(String message) {
        // Only the second constructor argument is set, to the message; every other Empty field is
        // null.
        Empty empty = new Empty(null, message, null, null, null, null, null, null);
        showEmptyView(empty, null);
    }

    public final void showEmpty(Empty empty) {
        showEmptyView(empty, null);
    }

    @Override
    public final void clearCards() {
        // Only the nodata tag is searched, so views that showEmptyView added under the empty tag
        // stay.
        View noDataView = delegate.contentLayout.findViewWithTag("nodata");
        if (noDataView != null) {
            delegate.contentLayout.removeView(noDataView);
        }
    }

    private void showEmptyView(Empty empty, final Bundle actions) {
        EmptyView emptyView = new EmptyView(delegate.activity);
        emptyView.setData(empty, null);
        emptyView.setTag("empty");
        delegate.contentLayout.addView(emptyView);
    }

    @Override
    public String getTitleText() {
        return "";
    }
}
