/*
 * Withdrawal screen with two tabs, one for Alipay and one for bank card. refresh requests the
 * withdrawal data. onEvent keeps that data and the converted balance, builds both fragments from
 * one arguments bundle, and attaches the pager and the SlidingTab. The title-bar action opens a
 * menu to add or replace a payout account. That menu reads withdrawData and the fragment list set
 * in onEvent, and starts the edit screens from a fragment so each result goes back to that
 * fragment. The page-change callbacks keep the tab indicator and the tab text color in step with
 * the pager.
 */
package com.quatavik.phone.android.activity.usercenter;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.activity.BaseFragmentActivity;
import com.quatavik.phone.android.adapter.BaseFragmentPagerAdapter;
import com.quatavik.phone.android.bean.MenuItem;
import com.quatavik.phone.android.fragment.BaseFragment;
import com.quatavik.phone.android.fragment.usercenter.AlipayFragment;
import com.quatavik.phone.android.fragment.usercenter.BankcardFragment;
import com.quatavik.phone.android.net.response.AccountWithdrawData;
import com.quatavik.phone.android.widget.SlidingTab;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityLayouts;
import unnamed.ApiPaths;
import unnamed.AppUtils;
import unnamed.DialogCallback;
import unnamed.GlobalParams;
import unnamed.OnMenuItemClickListener;
import unnamed.PopupMenu;
import unnamed.RequestManager;
import unnamed.ServiceApi;
import unnamed.StatisticsParams;
import unnamed.TextHelper;
import unnamed.TitleBarMode;
import unnamed.UserApi;
import unnamed.AccountWithdrawCallback;

/**
 *
 * 提现主页面
 */
public class WithdrawActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener {

    private SlidingTab tabs;
    private ViewPager viewPager;
    private BaseFragmentPagerAdapter pagerAdapter;
    /**
     * Index 0 is the Alipay fragment and index 1 the bank-card fragment, in the order onEvent adds
     * them; the menu relies on those positions.
     */
    private List<BaseFragment> fragments = new ArrayList<BaseFragment>();
    private List<String> tabTitles = new ArrayList<String>();
    /**
     * Null until the first successful withdrawal response.
     */
    AccountWithdrawData withdrawData;
    /**
     * Holds TextHelper.centsToYuan of the response's balance.
     */
    public double balance;

    @Override
    public final void onTitleBarClick(View view, TitleBarMode titleBarMode) {
        super.onTitleBarClick(view, titleBarMode);
        if(view.getId() == R.id.common_next){
            // The menu is only built when getVisibleFragment returns a fragment.
            if (null != getVisibleFragment()){
                PopupMenu genderMenu = new PopupMenu(WithdrawActivity.this);
                genderMenu.addItem(0, "  " + getString(R.string.withdraw_add_alpay_txt));
                genderMenu.addItem(1, "  " + getString(R.string.withdraw_add_bankcard_txt));
                genderMenu.onMenuItemClickListener = new OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case 0:
                                // When an Alipay number is already on file, a confirm dialog comes
                                // first. Its onCancel callback dismisses it and opens
                                // AddAlipayActivity, and onCancel2 only dismisses. With no number
                                // on file the screen opens directly.
                                if (!TextUtils.isEmpty(withdrawData.getAlipayNumber())) {
                                    AppUtils.showConfirmDialog(WithdrawActivity.this, getString(R.string.common_dialog_default_title),
                                            getString(R.string.withdraw_update_alpay_label), getString(R.string.common_dialog_definite),
                                            getString(R.string.common_dialog_cancel), new DialogCallback() {
                                                @Override
                                                public void onCancel(AlertDialog dialog) {
                                                    dialog.dismiss();
                                                    Intent intent = new Intent(WithdrawActivity.this, AddAlipayActivity.class);
                                                    intent.putExtra("withdrawData", withdrawData);
                                                    // Started from the Alipay fragment with request code
                                                    // 52, so Android delivers the result to that
                                                    // fragment's onActivityResult rather than the
                                                    // activity's.
                                                    fragments.get(0).startActivityForResult(intent, 52);
                                                }

                                                @Override
                                                public void onCancel2(AlertDialog dialog) {
                                                    dialog.dismiss();
                                                }
                                            });
                                } else {
                                    Intent intent = new Intent(WithdrawActivity.this, AddAlipayActivity.class);
                                    intent.putExtra("withdrawData", withdrawData);
                                    fragments.get(0).startActivityForResult(intent, 52);
                                }
                                break;
                            case 1:
                                // The same pattern for bank cards: confirm when a bank name
                                // exists, then open AddBankCardActivity from fragment 1 with
                                // request code 51.
                                if (!TextUtils.isEmpty(withdrawData.getBankName())) {
                                    AppUtils.showConfirmDialog(WithdrawActivity.this, getString(R.string.common_dialog_default_title),
                                            getString(R.string.withdraw_update_bankcard_label), getString(R.string.common_dialog_definite),
                                            getString(R.string.common_dialog_cancel), new DialogCallback() {
                                                @Override
                                                public void onCancel(AlertDialog dialog) {
                                                    dialog.dismiss();
                                                    Intent intent = new Intent(WithdrawActivity.this, AddBankCardActivity.class);
                                                    intent.putExtra("withdrawData", withdrawData);
                                                    fragments.get(1).startActivityForResult(intent, 51);
                                                }

                                                @Override
                                                public void onCancel2(AlertDialog dialog) {
                                                    dialog.dismiss();
                                                }
                                            });
                                } else {
                                    Intent intent = new Intent(WithdrawActivity.this, AddBankCardActivity.class);
                                    intent.putExtra("withdrawData", withdrawData);
                                    fragments.get(1).startActivityForResult(intent, 51);
                                }
                                break;
                        }
                    }
                };
                // The popup is anchored to the title bar's action text, which onLayoutReady
                // labels.
                genderMenu.show(delegate.actionText);
            }
        }
    }

    @Override
    public final String getTitleText() {
        return getResources().getString(R.string.withdraw_header_label);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public final int getPageState() {
        return ActivityLayouts.DEFAULT_PAGE;
    }

    @Override
    public final void onLayoutReady() {
        tabs = (SlidingTab) findViewById(R.id.tabs);
        // The tab strip is sized to the full screen width.
        tabs.setTotalWidth(GlobalParams.screenWidth);
        viewPager = (ViewPager) findViewById(R.id.viewpage);
        // Registers this activity so the three page callbacks below drive the tab strip.
        viewPager.setOnPageChangeListener(this);
        delegate.actionText.setText(R.string.withdraw_add);
    }

    @Override
    public final void refresh() {
        UserApi userApi = UserApi.getInstance();
        ServiceApi.getInstance();
        AccountWithdrawCallback listener = new AccountWithdrawCallback(userApi);
        String url = ApiPaths.HOST + "/app/account/withdrawal";
        RequestManager.getInstance().request(url, new StatisticsParams(), listener, false);
    }

    @Override
    protected final int getContainerId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_withdraw);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        // Moves the tab indicator with the swipe, using arg0 as the page position and arg1 as the
        // fraction scrolled toward the next page; for example, 0 and 0.5 put it halfway between
        // the two tabs.
        tabs.setOffset(arg0, arg1);
    }

    @Override
    public void onPageSelected(int arg0) {
        // Recolors the tab titles so the selected page's title stands out.
        tabs.setTextColor(arg0);
    }

    /**
     * On success, stores the response, then builds the pages. Each call adds two more fragments
     * and two more titles to the lists, so the pager is rebuilt from the lists as they stand.
     */
    public void onEvent(AccountWithdrawData event) {
        if (RequestManager.isSuccess(event)) {
            withdrawData = event;
            Bundle bundle = new Bundle();
            balance = TextHelper.centsToYuan(event.getBalance());
            // One bundle is shared by both fragments, so each receives the whole response under
            // "withdrawData".
            bundle.putSerializable("withdrawData", event);
            AlipayFragment alipayFragment = new AlipayFragment();
            alipayFragment.setArguments(bundle);
            fragments.add(alipayFragment);
            BankcardFragment bankcardFragment  = new BankcardFragment();
            bankcardFragment.setArguments(bundle);
            fragments.add(bankcardFragment);
            // Titles are added in the same order as the fragments, so each tab labels the page at
            // its index.
            tabTitles.add(getResources().getString(R.string.withdraw_alpay_option_label));
            tabTitles.add(getResources().getString(R.string.withdraw_bankcard_option_label));
            pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setOffscreenPageLimit(0);
            // The tabs are bound after the adapter is set on the pager.
            tabs.setViewPage(viewPager);
        }
    }

}
