/*
 * Shows the user's coupon balance, total and used amounts and the coupon history list.
 * onLayoutReady builds the list over a coupons list and shows a loading dialog, and refresh sends
 * the coupon request. onEvent(AccountCouponData) fills the amounts, replaces the list contents and
 * dismisses the dialog. The title bar action opens the coupon instructions page.
 */
package com.quatavik.phone.android.activity.usercenter;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.activity.BaseActivity;
import com.quatavik.phone.android.bean.Inventory;
import com.quatavik.phone.android.net.response.AccountCouponData;
import com.quatavik.phone.android.widget.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserApi;
import unnamed.CouponCallback;
import unnamed.ServiceApi;
import unnamed.ApiPaths;
import unnamed.RequestManager;
import unnamed.CouponParams;
import unnamed.ListUtils;
import unnamed.SchemeRouter;
import unnamed.TextHelper;
import unnamed.ViewUtils;
import unnamed.TitleBarMode;
import unnamed.InventoryAdapter;

/**
 * 优惠券信息Activity
 *
 */
public class CouponActivity extends BaseActivity {
    /**
     * 优惠券实体
     */
    private AccountCouponData couponData;

    /**
     * 优惠券列表
     */
    private List<Inventory> coupons;

    /**
     * 优惠券列表适配器
     */
    private InventoryAdapter couponAdapter;

    /**
     * xml view
     */
    @Bind(R.id.history_hint)
    TextView mHistoryHint;
    /**
     * Not bound through Butter Knife; it is looked up in onLayoutReady along with scrollView.
     */
    private ListViewForScrollView couponListView;
    @Bind(R.id.coupon_tv)
    TextView couponTv;
    @Bind(R.id.history_tv)
    TextView historyTv;
    @Bind(R.id.used_tv)
    TextView usedTv;
    @Bind(R.id.big_icon)
    TextView couponIcon;
    private ScrollView scrollView;

    /**
     * 获取标题
     *
     * @return title
     */
    @Override
    public final String getTitleText() {
        return getResources().getString(R.string.coupon);
    }

    /**
     * 监听事件
     *
     * @param titleBarView 标题栏view
     * @param titleBarMode 标题栏模式
     */
    @Override
    public final void onTitleBarClick(View titleBarView, TitleBarMode titleBarMode) {
        super.onTitleBarClick(titleBarView, titleBarMode);
        if (titleBarView.getId() == R.id.common_next) {
            // The action text is set to the same instruction string in onLayoutReady, and it is
            // also the title of the wallet HTML page opened here.
            SchemeRouter.openHtml(ApiPaths.WALLET_PATH, getString(R.string.coupon_instruction));
        }
    }

    /**
     * 初始化布局
     */
    @Override
    public final void onLayoutReady() {
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        couponListView = (ListViewForScrollView) findViewById(R.id.coupon_list_view);
        // The same list object is given to the adapter and refilled in place in onEvent, so it
        // must not be reassigned.
        coupons = new ArrayList<>();
        couponAdapter = new InventoryAdapter(this, coupons);
        couponListView.setAdapter(couponAdapter);
        delegate.actionText.setText(R.string.coupon_instruction);
        ViewUtils.setIconText(couponIcon, "e630");
        // Dismissed in onEvent(AccountCouponData), and only when the request succeeds.
        delegate.showLoadingDialog();
    }

    /**
     * 刷新
     */
    @Override
    public final void refresh() {
        super.refresh();
        // 请求优惠券信息
        UserApi userApi = UserApi.getInstance();
        ServiceApi.getInstance();
        CouponCallback callback = new CouponCallback(userApi);
        String url = ApiPaths.HOST + "/app/account/coupon";
        CouponParams params = new CouponParams();
        RequestManager.getInstance().sendRequest(url, params, callback, false);
    }

    /**
     * 是否需要刷新
     *
     * @return 需要刷新
     */
    @Override
    public final boolean needsRefresh() {
        // Always true; refresh() is where the coupon request goes out.
        return true;
    }

    /**
     * 优惠券Activity初始化
     *
     * @param savedInstanceState 保存的实例
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_coupon);
    }

    /**
     * 获取优惠券结果
     *
     * @param event 获取到的数据
     */
    public void onEvent(AccountCouponData event) {
        if (RequestManager.isSuccess(event)) {
            couponData = event;
            if (couponData != null) {
                couponTv.setText(TextHelper.formatMoneySpan(couponData.getCoupon()));
                historyTv.setText(TextHelper.formatMoneySpan(couponData.getTotalCoupon()));
                usedTv.setText(TextHelper.formatMoneySpan(couponData.getUsedCoupon()));
                // When ListUtils.isEmpty reports no history, the old list items stay and the hint
                // is hidden with INVISIBLE, which keeps its layout space.
                if (!ListUtils.isEmpty(couponData.getHistories())) {
                    mHistoryHint.setVisibility(View.VISIBLE);
                    // Clearing before addAll replaces the previous history instead of appending to
                    // it.
                    coupons.clear();
                    coupons.addAll(couponData.getHistories());
                    couponAdapter.notifyDataSetChanged();
                    // Scrolls back to the top after the list grows inside the ScrollView.
                    scrollView.smoothScrollTo(0, 0);
                } else {
                    mHistoryHint.setVisibility(View.INVISIBLE);
                }
            }
            delegate.dismissLoadingDialog();
        }
    }
}
