/*
 * Base for fragment-hosting activities. It has the same TitleBarController setup as BaseActivity
 * and adds fragment routing: a new intent whose data URI has a fragment part names the fragment
 * class to create and show in the getContainerId container. It can also show an empty-state
 * fragment there and find the first visible fragment. As in BaseActivity, delegate exists only
 * after super.onCreate, so setLayout and findViewById depend on that order.
 */
package com.quatavik.phone.android.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;

import com.quatavik.phone.android.bean.Empty;
import com.quatavik.phone.android.fragment.BaseFragment;
import com.quatavik.phone.android.fragment.EmptyFragment;
import com.quatavik.phone.android.fragment.contract.TenantFillInfoFragment;
import com.quatavik.phone.android.net.response.BaseResponse;

import java.util.List;

import unnamed.ActivityLayouts;
import unnamed.AppUtils;
import unnamed.ListUtils;
import unnamed.TitleBarCallback;
import unnamed.TitleBarController;
import unnamed.TitleBarMode;

public abstract class BaseFragmentActivity extends FragmentActivity implements View.OnClickListener, TitleBarCallback {
    public TitleBarController delegate;
    public String simpleName;

    /**
     * get titlebar setting
     *
     * @return setting
     */
    @Override
    public TitleBarMode getTitleBarType() {
        return delegate.titleBarType;
    }

    /**
     * initialize page
     *
     * @param layoutResID layout to inflate
     */
    public final void setLayout(int layoutResID) {
        delegate.initLayout(layoutResID);
    }

    /**
     * Id of the view that handleIntent and showEmptyFragment place fragments into; each subclass
     * supplies it.
     */
    protected abstract int getContainerId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        simpleName = getClass().getSimpleName();
        delegate = new TitleBarController(this, this);
    }

    /** {@inheritDoc} */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (delegate.stateView != null) {
            delegate.stateView.onViewReady();
        }
    }

    /** {@inheritDoc} */
    @Override
    public View findViewById(int id) {
        View view = super.findViewById(id);
        if (view == null && delegate.stateView != null) {
            view = delegate.stateView.findView(id);
        }
        return view;
    }

    public void handleIntent(Intent intent) {
        Uri uri = intent.getData();
        Bundle bundle = intent.getExtras();
        if (null != uri) {
            String fragment = uri.getFragment();
            if (null != fragment) {
                // The class name is the runtime subclass's package with .activity. replaced by
                // .fragment., plus the URI fragment as the simple name. A subclass in
                // com.quatavik.phone.android.activity.contract with fragment
                // TenantFillInfoFragment gives
                // com.quatavik.phone.android.fragment.contract.TenantFillInfoFragment. A package
                // ending in .activity has no .activity. and stays unchanged.
                StringBuffer buf = new StringBuffer(getClass().getPackage().getName().replace(".activity.", ".fragment."));
                buf.append(".").append(fragment);
                BaseFragment content = AppUtils.createFragment(buf.toString());
                // Intent extras, when present, become the fragment's arguments; otherwise the
                // fragment keeps what createFragment gave it.
                if (null != bundle) {
                    content.setArguments(bundle);
                }
                // TenantFillInfoFragment is the only class here passed false as the last
                // showFragment argument; every other fragment gets true.
                if (content instanceof TenantFillInfoFragment) {
                    AppUtils.showFragment(getSupportFragmentManager(), getContainerId(), content, false);
                } else {
                    AppUtils.showFragment(getSupportFragmentManager(), getContainerId(), content, true);
                }
            }
        }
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
    protected void onDestroy() {
        delegate.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Routing runs here only from onNewIntent; this class does not pass the intent that first
        // started the activity through handleIntent.
        handleIntent(intent);
    }

    @Override
    public void onBackPressed() {
        if (getTitleBarType().equals(TitleBarMode.DEFAULT_MENU)
                || TitleBarMode.DEFAULT_MENU.equals(delegate.titleBarType)) {
            AppUtils.showExitDialog(this);
            return;
        }
        super.onBackPressed();
    }

    /**
     * do nothing
     */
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
        // Unlike BaseActivity.refresh, this only sets the controller's errorShown flag and leaves
        // any refresh layout alone.
        delegate.errorShown = true;
    }

    /**
     * do nothing
     *
     * @return always return false
     */
    @Override
    public final boolean needsRefresh() {
        return false;
    }

    @Override
    public final int getPushMode() {
        return 1;
    }

    @Override
    public final String getActionText(){
        return "";
    }
    @Override
    public final String getActionUrl(){
        return "";
    }

    @Override
    public void onClick(View v) {
        delegate.handleClick(v);
    }

    public void onEvent(BaseResponse response) {
        delegate.onEvent(response);
    }

    public final void showEmptyFragment(Empty empty, Bundle actions) {
        EmptyFragment fragment = EmptyFragment.newInstance(empty, actions);
        // Passes false, like the TenantFillInfoFragment case in handleIntent.
        AppUtils.showFragment(getSupportFragmentManager(), getContainerId(), fragment, false);
    }

    public final Fragment getVisibleFragment(){
        FragmentManager fragmentManager = getSupportFragmentManager();
        if(fragmentManager == null)
            return null;
        // Returns the first non-null fragment that reports isVisible, in getFragments order.
        // Returns null when the manager is null, ListUtils.isEmpty holds for the list or no
        // fragment is visible.
        List<Fragment> fragments = fragmentManager.getFragments();
        if(!ListUtils.isEmpty(fragments)) {
            for(Fragment fragment : fragments) {
                if(fragment != null && fragment.isVisible())
                    return fragment;
            }
        }
        return null;
    }

    @Override
    public String getTitleText() {
        return "";
    }
}
