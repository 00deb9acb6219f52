/*
 * Shows one contract's management detail as three swipeable pages under a sliding tab strip.
 * onLayoutReady binds the views and the menu icon, refresh reads the contract id from the
 * launching intent and sends the detail request, and onEvent takes the detail data, rebuilds the
 * pages and may jump to a page named by the intent URI's fragment. The title-bar menu hands its
 * taps to LandlordDetailActivity$1, which reads the public contractId. onNewIntent runs refresh
 * again, so a new intent replaces the id and the URI.
 */
package com.quatavik.phone.android.activity.manage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.activity.BaseFragmentActivity;
import com.quatavik.phone.android.adapter.BaseFragmentPagerAdapter;
import com.quatavik.phone.android.bean.Empty;
import com.quatavik.phone.android.bean.manage.LandlordHouseItem;
import com.quatavik.phone.android.fragment.BaseFragment;
import com.quatavik.phone.android.fragment.EmptyFragment;
import com.quatavik.phone.android.fragment.manage.LandlordRentInfoFragment;
import com.quatavik.phone.android.fragment.pay.ExpenseFragment;
import com.quatavik.phone.android.fragment.pay.IncomeFragment;
import com.quatavik.phone.android.net.response.LandlordHouseManageDetailData;
import com.quatavik.phone.android.widget.SlidingTab;

import java.util.ArrayList;
import java.util.List;

import unnamed.ServiceApi;
import unnamed.ApiPaths;
import unnamed.RequestManager;
import unnamed.LoginParams;
import unnamed.GlobalParams;
import unnamed.ListUtils;
import unnamed.ViewUtils;
import unnamed.TitleBarMode;
import unnamed.PopupMenu;
import unnamed.ActivityLayouts;
import unnamed.ContractManager;
import unnamed.LandlordHouseManageDetailListener;

/**
 * ClassName LandlordDetailActivity.java
 * Annotation 托管详情主页面
 *
 */
public class LandlordDetailActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener {

    private SlidingTab slidingTab;
    private ViewPager viewPager;
    private BaseFragmentPagerAdapter pagerAdapter;
    /**
     * fragments and titles are parallel lists: entry i of each belongs to page i. Both are cleared
     * and refilled on every successful response.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private ContractManager presenter;
    /**
     * Saved by refresh and read by onEvent to choose the first page shown.
     */
    private Uri dataUri;

    /**
     * Public so that the menu listener can put it into route bundles. A value of -1 marks a
     * missing id.
     */
    public Long contractId;


    @Override
    public final void onTitleBarClick(View v, TitleBarMode mode) {
        super.onTitleBarClick(v, mode);
        switch (v.getId()) {
            case R.id.common_menu:
                // Item ids 0 to 4 are the cases that LandlordDetailActivity$1 switches on.
                PopupMenu menu = new PopupMenu(this);
                menu.addItem(0, R.string.common_view_property);
                menu.addItem(1, R.string.common_view_contract);
                menu.addItem(2, R.string.common_view_invoice);
                menu.addItem(3, R.string.common_view_payment_history);
                menu.addItem(4, R.string.common_cancel_landlord_service);
                menu.onMenuItemClickListener = new LandlordDetailActivity$1(this);

                menu.show(delegate.menuIcon);
                break;
        }
    }

    @Override
    protected final int getContainerId() {
        return 0;
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.landlord_detail_title);
    }

    @Override
    public final int getPageState() {
        return ActivityLayouts.NORMAL;
    }

    @Override
    public final void onLayoutReady() {
        // 初始化
        presenter = ContractManager.getInstance();
        // onEvent uses slidingTab and viewPager, so both must be bound here before it runs.
        slidingTab = (SlidingTab) findViewById(R.id.lh_detail_sliding_tab);
        slidingTab.setTotalWidth(GlobalParams.screenWidth);
        viewPager = (ViewPager) findViewById(R.id.lh_detail_viewpager);
        viewPager.setOnPageChangeListener(this);
        ViewUtils.setIconText(delegate.menuIcon, "e642");
        delegate.menuIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public final void refresh() {
        Intent intent = getIntent();
        if (intent == null) {
            ViewUtils.showToast(getString(R.string.common_api_error_required));
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            ViewUtils.showToast(getString(R.string.common_api_error_required));
            return;
        }

        // The id can arrive as a long or as a string. Bundle.getLong returns the -1 default when
        // the key holds a String, so for extras contractId="42" the first read gives -1 and the
        // parse below gives 42. A non-numeric string makes Long.parseLong throw
        // NumberFormatException.
        contractId = bundle.getLong("contractId", -1);
        if (contractId == -1) {
            String s = bundle.getString("contractId");
            if (!TextUtils.isEmpty(s)) {
                contractId = Long.parseLong(s);
            }
        }
        // The id is still -1 when the key is absent or its string is empty. In that case the error
        // view is shown and no request is sent.
        if (contractId == -1) {
            delegate.contentLayout.errorView.setVisibility(View.VISIBLE);
            ViewUtils.showCustomToast(getString(R.string.common_api_error_required));
            return;
        }
        dataUri = intent.getData();
        // 请求托管详情数据
        ServiceApi.getInstance();
        // The request sends contractId to the landlord manage path under ApiPaths.HOST, through a
        // listener built around the shared ContractManager.
        LandlordHouseManageDetailListener listener = new LandlordHouseManageDetailListener(presenter);
        String url = ApiPaths.HOST + "/app/house/landlord/manage";
        LoginParams params = new LoginParams(contractId);
        RequestManager.getInstance().request(url, params, listener, false);
    }

    @Override
    public final void handleIntent(Intent intent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.layout_lh_detail);
    }

    public void onEvent(LandlordHouseManageDetailData data) {
        // A failed response leaves the current pages as they were.
        if (RequestManager.isSuccess(data)) {
            LandlordHouseItem manages = data.getItem();
            // 初始化fragment和title
            if (!ListUtils.isEmpty(fragments))
                fragments.clear();
            if (!ListUtils.isEmpty(titles))
                titles.clear();
            Bundle args = new Bundle();
            args.putSerializable("landlordHouseItem", manages);
            // 添加租金信息
            BaseFragment info = LandlordRentInfoFragment.newInstance(manages);
            fragments.add(info);
            BaseFragment expense = ExpenseFragment.newInstance(manages.getPayment());
            fragments.add(expense);
            // 添加租金获取记录
            if (ListUtils.isEmpty(manages.getPayment().getIncomeOrders())) {
                BaseFragment income = EmptyFragment.newInstance(new Empty(null, getString(R.string.landlord_service_cancel_no_income), null, null, null, null, null, null));
                fragments.add(income);
            } else {
                BaseFragment income = IncomeFragment.newInstance(manages.getPayment());
                fragments.add(income);
            }


            // The titles follow the fragment order above: rent info, fees, income.
            titles.add(getString(R.string.landlord_detail_sliding));
            titles.add(getString(R.string.fee_record_fragment_title));
            titles.add(getString(R.string.income_record_fragment_title));
            pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
            viewPager.setAdapter(pagerAdapter);
            slidingTab.setViewPage(viewPager);
            // A URI fragment of info, expense or income selects page 0, 1 or 2 and moves the tab
            // indicator there. For example, a data URI ending in #expense opens the fee page. Any
            // other fragment, or an empty one, keeps the adapter's default page.
            if (dataUri != null) {
                String fragment = dataUri.getFragment();
                if (!TextUtils.isEmpty(fragment)) {
                    switch (fragment) {
                        case "info":
                            viewPager.setCurrentItem(0);
                            slidingTab.setOffset(0, 0);
                            break;
                        case "expense":
                            viewPager.setCurrentItem(1);
                            slidingTab.setOffset(1, 0);
                            break;
                        case "income":
                            viewPager.setCurrentItem(2);
                            slidingTab.setOffset(2, 0);
                            break;
                    }
                }
            }

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        refresh();

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        // Passes the position and scroll fraction on so that the tab indicator follows the swipe.
        // The URI-fragment code above calls the same setter with a fraction of 0.
        slidingTab.setOffset(arg0, arg1);

    }

    @Override
    public void onPageSelected(int arg0) {
        // Recolours the tab labels for the newly selected index.
        slidingTab.setTextColor(arg0);
    }
}
