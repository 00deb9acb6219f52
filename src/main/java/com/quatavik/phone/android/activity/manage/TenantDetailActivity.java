/*
 * Shows the details of one rented house for a tenant contract as three swipeable tabs: rent info,
 * expenses and income. refresh() takes the contract id from the launching intent and sends the
 * detail request. The TenantHouseManageDetailData response is handled in onEvent(), which rebuilds
 * the fragment and title lists, attaches a new pager adapter and, if the intent's data URI carries
 * a fragment, jumps to the matching tab. onLayoutReady() must run before onEvent(), because
 * onEvent() uses the view pager and sliding tab it looks up. The title-bar menu opens help pages
 * and shortcuts, several of which pass along the stored contractId.
 */
package com.quatavik.phone.android.activity.manage;

import android.app.AlertDialog;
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
import com.quatavik.phone.android.bean.MenuItem;
import com.quatavik.phone.android.bean.manage.RentedHouseItem;
import com.quatavik.phone.android.fragment.BaseFragment;
import com.quatavik.phone.android.fragment.EmptyFragment;
import com.quatavik.phone.android.fragment.manage.TenantRentInfoFragment;
import com.quatavik.phone.android.fragment.pay.ExpenseFragment;
import com.quatavik.phone.android.fragment.pay.IncomeFragment;
import com.quatavik.phone.android.net.response.TenantHouseManageDetailData;
import com.quatavik.phone.android.widget.SlidingTab;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiPaths;
import unnamed.ServiceApi;
import unnamed.AppUtils;
import unnamed.GlobalParams;
import unnamed.ActivityLayouts;
import unnamed.ViewUtils;
import unnamed.ListUtils;
import unnamed.ContractIdParams;
import unnamed.ContractManager;
import unnamed.TenantHouseManageDetailListener;
import unnamed.DialogCallback;
import unnamed.RequestManager;
import unnamed.SchemeRouter;
import unnamed.OnMenuItemClickListener;
import unnamed.PopupMenu;
import unnamed.PrefsStore;
import unnamed.TitleBarMode;

/**
 * @文件描述: 租客信息界面
 */
public class TenantDetailActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener {
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private ViewPager viewPager;
    private BaseFragmentPagerAdapter pagerAdapter;
    private SlidingTab slidingTab;
    private ContractManager presenter;
    /**
     * Only the URI fragment of this is used, in onEvent(), to choose the tab that opens first.
     */
    private Uri dataUri; //用来定位到不同的Fragment
    /**
     * Holds -1 while no usable id was found in the intent. It is public and is read by the menu
     * handlers when they build their bundles.
     */
    public Long contractId;

    @Override
    public void handleIntent(Intent intent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_layout_pager);
    }

    @Override
    protected int getContainerId() {
        return 0;
    }

    @Override
    public void onTitleBarClick(View v, TitleBarMode mode) {
        super.onTitleBarClick(v, mode);
        if (v.getId() == R.id.common_menu) {
            // The ids 0 to 7 given to addItem are the values the switch below branches on, so the
            // order and ids must stay in step.
            final PopupMenu mMenu = new PopupMenu(TenantDetailActivity.this);
            mMenu.addItem(0, R.string.question_tenant);
            mMenu.addItem(1, R.string.question_deal_apartment_search);
            mMenu.addItem(2, R.string.question_house_inspection);
            mMenu.addItem(3, R.string.payment_list);
            mMenu.addItem(4, R.string.repair_submit);
            mMenu.addItem(5, R.string.question_customer_complaint);
            mMenu.addItem(6, R.string.money_tune);
            mMenu.addItem(7, R.string.question_payment);
            mMenu.onMenuItemClickListener = new OnMenuItemClickListener() {
                @Override
                public void onMenuItemClick(MenuItem item) {
                    Bundle arg;
                    switch (item.getItemId()) {
                        case 0://我是租客
                            SchemeRouter.openHtml(ApiPaths.TENANT_PATH, getString(R.string.question_tenant));
                            break;
                        case 1:
                            arg = new Bundle();
                            arg.putLong("contractId", contractId);
                            SchemeRouter.openHtml(ApiPaths.CONTRACT_PATH, getString(R.string.question_contract), arg);
                            break;
                        case 2:
                            arg = new Bundle();
                            arg.putLong("contractId", contractId);
                            SchemeRouter.openScheme("room107://mail", arg);
                            break;
                        case 3://账单
                            arg = new Bundle();
                            arg.putString("title", getString(R.string.payment_list));
                            arg.putLong("contractId", contractId);
                            SchemeRouter.openScheme("room107://paymenthistory", arg);
                            break;
                        case 4://我要报修
                            SchemeRouter.openHtml(ApiPaths.REPAIR_PATH, getString(R.string.repair_title));
                            break;
                        case 5://投诉
                            AppUtils.showDialog(TenantDetailActivity.this,
                                    null,
                                    getString(R.string.customer_complaint_confirm),
                                    getString(R.string.call_now),
                                    getString(R.string.cancel),
                                    new DialogCallback() {
                                        @Override
                                        public void onCancel(AlertDialog dialog) {
                                            dialog.dismiss();
                                            // The number dialled is read from PrefsStore under
                                            // "support_num", with the support_hotline string
                                            // passed as the second argument. Only onCancel dials;
                                            // onCancel2 just closes the dialog.
                                            SchemeRouter.openScheme("tel:" + PrefsStore.getString3("support_num", getString(R.string.support_hotline)));
                                        }

                                        @Override
                                        public void onCancel2(AlertDialog dialog) {
                                            dialog.dismiss();
                                        }
                                    });
                            break;
                        case 6://月付费用
                            SchemeRouter.openHtml(ApiPaths.MONTHLY_PAYMENT_PATH, getString(R.string.money_tune));
                            break;
                        case 7://租客付费
                            SchemeRouter.openHtml(ApiPaths.PAYMENT_PATH, getString(R.string.question_payment));
                            break;
                    }
                }
            };
            // The menu is anchored to the delegate's title bar.
            mMenu.show(delegate.titleBar);
        }
    }

    @Override
    public String getTitleText() {
        return getString(R.string.tenant_info);
    }

    @Override
    public int getPageState() {
        return ActivityLayouts.DEFAULT;
    }

    @Override
    public void onLayoutReady() {
        // The sliding tab and pager are looked up here, so refresh results reaching onEvent()
        // before layout would find them null.
        presenter = ContractManager.getInstance();
        slidingTab = (SlidingTab) findViewById(R.id.stPagerTab);
        slidingTab.setTotalWidth(GlobalParams.screenWidth);
        viewPager = (ViewPager) findViewById(R.id.vpPager);
        viewPager.setOnPageChangeListener(this);
        ViewUtils.setIconText(delegate.menuIcon, "e642");
        delegate.menuIcon.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        refresh();
    }

    @Override
    public void refresh() {
        Intent intent = getIntent();
        if (null == intent) {
            ViewUtils.showToast(getString(R.string.msg_info));
            return;
        }
        Bundle params = intent.getExtras();
        if (null == params) {
            ViewUtils.showToast(getString(R.string.msg_info));
            return;
        }
        // Bundle.getLong returns the -1 default when the key is missing or holds another type. For
        // example, extras with contractId stored as the String "42" give -1 here, and the string
        // branch then parses it to 42.
        contractId = params.getLong("contractId", -1L);
        //可以在跳转的时候传字符串的合同Id
        if (contractId.longValue() == -1L) {
            String id = params.getString("contractId");
            if (!TextUtils.isEmpty(id)) {
                // A non-numeric string makes Long.parseLong throw NumberFormatException, and
                // nothing here catches it.
                contractId = Long.parseLong(id);
            }
        }

        // This check applies after both lookups. If neither the long nor the string extra gave an
        // id, the request is not sent and the user only sees the msg_info toast.
        if (contractId.longValue() == -1L) {
            delegate.dismissLoadingDialog();
            ViewUtils.showToast(getString(R.string.msg_info));
            return;
        }

        dataUri = intent.getData();
        //请求租客房屋管理详情
        ServiceApi.getInstance();
        TenantHouseManageDetailListener callback = new TenantHouseManageDetailListener(presenter);
        String url = ApiPaths.HOST + "/app/house/tenant/manage";
        // The final false argument and the way the callback reaches onEvent() depend on
        // RequestManager and the listener.
        RequestManager.getInstance().request(url, new ContractIdParams(contractId), callback, false);
    }

    //EventBus
    public void onEvent(TenantHouseManageDetailData data) {
        // A failed response skips the rebuild, so any tabs already shown stay as they were. Only
        // the loading dialog is dismissed.
        if (RequestManager.isSuccess(data)) {
            RentedHouseItem rentedHouseItem = data.getItem();
            //初始化数据
            if (!ListUtils.isEmpty(fragments)) {
                // The lists are replaced rather than reused, so each response builds a fresh
                // adapter from new lists of three fragments and three titles.
                fragments.clear();
                fragments = new ArrayList<>();
            }
            if (!ListUtils.isEmpty(titles)) {
                titles.clear();
                titles = new ArrayList<>();
            }

            //Fragment
            Bundle bundleInfo = new Bundle();
            bundleInfo.putSerializable("rentedHouseItem", rentedHouseItem);
            TenantRentInfoFragment tenantRentInfoFragment = new TenantRentInfoFragment();
            tenantRentInfoFragment.setArguments(bundleInfo);
            fragments.add(tenantRentInfoFragment);
            fragments.add(ExpenseFragment.newInstance(rentedHouseItem.getPayment()));
            BaseFragment fragment;
            // The third tab is always filled. With no income orders it becomes an EmptyFragment
            // showing empty_remind, which keeps the fragment count equal to the three titles added
            // below.
            if (ListUtils.isEmpty(rentedHouseItem.getPayment().getIncomeOrders())) { //没有收入
                fragment = EmptyFragment.newInstance(new Empty(null, getString(R.string.empty_remind), null, null, null, null, null, null));
            } else {
                fragment = IncomeFragment.newInstance(rentedHouseItem.getPayment());
            }
            fragments.add(fragment);

            //titles
            titles.add(getString(R.string.rent_info));
            titles.add(getString(R.string.expense));
            titles.add(getString(R.string.income));

            //viewPager
            pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
            viewPager.setAdapter(pagerAdapter);
            slidingTab.setViewPage(viewPager);

            // The URI fragment picks the starting tab by the index order above. For example, a
            // data URI ending in "#expense" selects page 1 and moves the tab indicator to it with
            // zero offset. Any other value, or no fragment, leaves the pager on its default page.
            if (dataUri != null) {
                String path = dataUri.getFragment();
                if ("info".equals(path)) {
                    viewPager.setCurrentItem(0);
                    slidingTab.setOffset(0, 0);
                } else if ("expense".equals(path)) {
                    viewPager.setCurrentItem(1);
                    slidingTab.setOffset(1, 0);
                } else if ("income".equals(path)) {
                    viewPager.setCurrentItem(2);
                    slidingTab.setOffset(2, 0);
                }
            }
            delegate.dismissLoadingDialog();
        }
        delegate.dismissLoadingDialog();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Passing the fractional scroll offset lets the tab indicator follow the finger during a
        // swipe, not just jump when the page changes.
        slidingTab.setOffset(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        // Only the text colour is updated on selection; the indicator position comes from
        // onPageScrolled.
        slidingTab.setTextColor(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //DO NOTHING
    }
}
