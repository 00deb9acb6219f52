/*
 * Shows the user's wallet: the amount, coupon and balance figures, red spots that mark new
 * updates, and a title-bar menu. onLayoutReady sets the icon glyphs, shows the menu icon and opens
 * a loading dialog. needsRefresh returns true, and each refresh requests the account info. onEvent
 * fills the views and keeps the returned accountInfo, which the menu's orders item reads later to
 * choose where to go. Tapping the coupon or balance grid opens the matching screen by scheme.
 */
package com.quatavik.phone.android.activity.usercenter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.activity.BaseActivity;
import com.quatavik.phone.android.bean.MenuItem;
import com.quatavik.phone.android.bean.UserAccountInfo;
import com.quatavik.phone.android.bean.UserType;
import com.quatavik.phone.android.net.response.UserAccountInfoData;
import com.quatavik.phone.android.widget.RedSpotTextView;

import unnamed.UserAccountInfoCallback;
import unnamed.ApiPaths;
import unnamed.FeedbackParams;
import unnamed.OnMenuItemClickListener;
import unnamed.PopupMenu;
import unnamed.RequestManager;
import unnamed.SchemeRouter;
import unnamed.ServiceApi;
import unnamed.TextHelper;
import unnamed.TitleBarMode;
import unnamed.UserApi;
import unnamed.ViewUtils;

/**
 * 我的钱包
 */
public class WalletActivity extends BaseActivity {

    @Bind(R.id.amoutTv)
    TextView amoutTv;
    @Bind(R.id.couponTv)
    TextView couponTv;
    @Bind(R.id.balanceTv)
    TextView balanceTv;
    @Bind(R.id.amoutIcom)
    TextView amoutIcom;
    @Bind(R.id.couponIcon)
    TextView couponIcon;
    @Bind(R.id.balanceIcon)
    TextView balanceIcon;
    @Bind(R.id.couponHintTv)
    RedSpotTextView couponHintTv;
    @Bind(R.id.balanceHintTv)
    RedSpotTextView balanceHintTv;

    /**
     * Starts as an empty instance so the menu can be opened before any response arrives; onEvent
     * replaces it with the server's object.
     */
    UserAccountInfo accountInfo = new UserAccountInfo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_my_wallet);
    }

    @Override
    public final void onTitleBarClick(View view, TitleBarMode titleBarMode) {
        super.onTitleBarClick(view, titleBarMode);
        switch (view.getId()) {
            case R.id.common_menu: {
                final PopupMenu genderMenu = new PopupMenu(this);
                // Item ids 0, 1 and 2 are the cases handled in onMenuItemClick below.
                genderMenu.addItem(0, R.string.my_wallet_header_menu_faq_label);
                genderMenu.addItem(1, R.string.my_orders_title);
                genderMenu.addItem(2, R.string.my_wallet_payment_history_txt);
                genderMenu.onMenuItemClickListener = new OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case 0:
                                SchemeRouter.openHtml(ApiPaths.WALLET_PATH, getString(R.string.my_wallet_header_menu_faq));
                                break;
                            case 1:
                                // Both values must be present to open a payment screen; otherwise
                                // a toast says there is no contract.
                                Integer unpaidUserType = accountInfo.getUnpaidUserType();
                                Long unpaidContractId = accountInfo.getUnpaidContractId();
                                if (unpaidUserType != null && unpaidContractId != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putLong("contractId", unpaidContractId);
                                    // The stored type is compared with enum ordinals, so it opens
                                    // the tenant screen when it equals TENANT's ordinal and the
                                    // landlord screen when it equals LANDLORD's. Any other value
                                    // does nothing.
                                    if (unpaidUserType == UserType.TENANT.ordinal()) {
                                        //go 租户付款
                                        SchemeRouter.openScheme("room107://houseTenantManage", bundle);
                                    } else if (unpaidUserType == UserType.LANDLORD.ordinal()) {
                                        //go房东付款
                                        SchemeRouter.openScheme("room107://houseLandlordManage", bundle);
                                    }
                                } else {
                                    ViewUtils.showToast(getString(R.string.my_orders_no_contract));
                                }
                                break;
                            case 2:
                                // Passes the menu label under "title", the key
                                // PaymentHistoryActivity reads for its heading. No contractId is
                                // added.
                                Bundle bundle = new Bundle();
                                bundle.putString("title", getString(R.string.my_wallet_payment_history_txt));
                                SchemeRouter.openScheme("room107://paymenthistory", bundle);
                                break;
                        }
                    }
                };
                // The popup is anchored to the title bar's menu icon.
                genderMenu.show(delegate.menuIcon);
            }
            default:
                break;
        }
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.me_section_wallet_menu);
    }

    @Override
    public final void onLayoutReady() {
        // Sets icon-font glyphs on the menu icon and the three figure icons from fixed code
        // strings.
        ViewUtils.setIconText(delegate.menuIcon, "e642");
        delegate.menuIcon.setVisibility(View.VISIBLE);
        ViewUtils.setIconText(amoutIcom, "e63b");
        ViewUtils.setIconText(couponIcon, "e630");
        ViewUtils.setIconText(balanceIcon, "e631");
        delegate.showLoadingDialog();
    }

    /**
     * Returning true asks for refresh each time, so the figures and red spots are fetched again.
     */
    @Override
    public final boolean needsRefresh() {
        return true;
    }

    @Override
    public final void refresh() {
        super.refresh();
        UserApi userApi = UserApi.getInstance();
        ServiceApi.getInstance();
        UserAccountInfoCallback listener = new UserAccountInfoCallback(userApi);
        String url = ApiPaths.HOST + "/app/account/info";
        // The response arrives in onEvent(UserAccountInfoData).
        RequestManager.getInstance().request(url, new FeedbackParams(), listener, false);
    }

    @OnClick(R.id.balanceGrid)
    public void go2Balance() {
        SchemeRouter.openScheme("room107://accountBalance");
    }

    @OnClick(R.id.couponGrid)
    public void go2Coupon() {
        SchemeRouter.openScheme("room107://accountCoupon");
    }

    /**
     * Updates only on a successful response with non-null info. Each figure goes through
     * formatMoneySpan, and a spot is made INVISIBLE rather than GONE, so it keeps its space in the
     * layout when hidden.
     */
    public void onEvent(UserAccountInfoData event) {
        if (RequestManager.isSuccess(event)) {
            accountInfo = event.getAccountInfo();
            if (accountInfo != null) {
                amoutTv.setText(TextHelper.formatMoneySpan(accountInfo.getAmount()));
                couponTv.setText(TextHelper.formatMoneySpan(accountInfo.getCoupon()));
                balanceTv.setText(TextHelper.formatMoneySpan(accountInfo.getBalance()));
                couponHintTv.setSpotVisibility(accountInfo.isCouponNewUpdate()?View.VISIBLE:View.INVISIBLE);
                balanceHintTv.setSpotVisibility(accountInfo.isBalanceNewUpdate()?View.VISIBLE:View.INVISIBLE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
