/*
 * Shows the user's account centre: a total amount plus a two-row wallet list for coupons and
 * balance, each row opening its own screen. Every onResume requests account info, and
 * onEvent(UserAccountInfoData) stores it in accountInfo, updates the amount and rebuilds the
 * wallet list with a new adapter. The title bar's more button opens a popup menu whose item ids
 * are matched by its click switch, and openUnpaidContract reads the unpaid contract stored by the
 * last response.
 */
package com.quatavik.phone.android.activity.usercenter;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.activity.BaseActivity;
import com.quatavik.phone.android.adapter.usercenter.WalletAdapter;
import com.quatavik.phone.android.bean.MenuItem;
import com.quatavik.phone.android.bean.UserAccountInfo;
import com.quatavik.phone.android.bean.UserType;
import unnamed.FeedbackParams;
import unnamed.UserApi;
import com.quatavik.phone.android.card.old.WalletCard;
import unnamed.ApiPaths;
import unnamed.RequestManager;
import com.quatavik.phone.android.net.response.UserAccountInfoData;
import unnamed.SchemeRouter;
import unnamed.TextHelper;
import unnamed.ViewUtils;
import unnamed.PopupMenu;
import com.quatavik.phone.android.widget.FancyButton;
import unnamed.OnMenuItemClickListener;
import com.quatavik.phone.android.widget.RedSpotTextView;
import unnamed.TitleBarMode;

import java.util.ArrayList;
import java.util.List;

public class UsercenterActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Starts as an empty object so openUnpaidContract, reachable from the menu before any
     * response, has an object to read.
     */
    private UserAccountInfo accountInfo = new UserAccountInfo();
    /**
     * Null until the first successful response; onItemClick can only run after that, because the
     * list's adapter and click listener are set in the same place.
     */
    private List<WalletCard> walletItems;
    @Bind(R.id.wallet_amount)
    FancyButton mAmountFB;
    @Bind(R.id.wallet_item)
    ListView mWalletLv;

    @Override
    public final void onTitleBarClick(View view, TitleBarMode mode) {
        super.onTitleBarClick(view, mode);
        if (view.getId() == R.id.tv_more) {
            PopupMenu actionMenu = new PopupMenu(this);
            // The ids 0, 1 and 2 given here are the cases in the switch below, so adding or
            // renumbering an item means changing both.
            actionMenu.addItem(0, 2131034647);
            actionMenu.addItem(1, 2131034337);
            actionMenu.addItem(2, 2131034456);
            actionMenu.onMenuItemClickListener = new OnMenuItemClickListener() {
                @Override
                public void onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case 0:
                            SchemeRouter.openHtml(ApiPaths.WALLET_PATH, getString(2131034646));
                            break;
                        case 1:
                            openUnpaidContract();
                            break;
                        case 2:
                            // 账单历史
                            SchemeRouter.openScheme("room107://paymenthistory");
                            break;
                    }
                }
            };
            actionMenu.show(delegate.titleBar);
        }
    }

    @Override
    public final String getTitleText() {
        return getString(2131034359);
    }

    public final void openUnpaidContract() {
        // Either value missing shows a toast instead of navigating.
        Integer userType = accountInfo.getUnpaidUserType();
        Long contractId = accountInfo.getUnpaidContractId();
        if (userType == null || contractId == null) {
            ViewUtils.showToast(getString(2131034419));
        } else {
            Bundle data = new Bundle();
            data.putLong("contractId", contractId);
            // The stored type is compared with enum ordinals: a type equal to TENANT.ordinal()
            // opens tenant management and one equal to LANDLORD.ordinal() opens landlord
            // management, each with contractId; any other value does nothing.
            if (userType == UserType.TENANT.ordinal()) {
                SchemeRouter.openScheme("room107://houseTenantManage", data);
            } else if (userType == UserType.LANDLORD.ordinal()) {
                SchemeRouter.openScheme("room107://houseLandlordManage", data);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(2130903075);

        // Shows zero until the account response arrives.
        mAmountFB.setText(TextHelper.formatMoneySpan(0));

        delegate.actionText.setText(2131034386);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserApi.getInstance().sendRequest(new FeedbackParams(), "/app/account/info", UserAccountInfoData.class);
    }

    public void onEvent(UserAccountInfoData data) {
        if (RequestManager.isSuccess(data)) {
            accountInfo = data.getAccountInfo();
            mAmountFB.setText(TextHelper.formatMoneySpan(accountInfo.getAmount()));

            // 取得我的钱包中要显示的列表
            walletItems = new ArrayList<>();
            walletItems.clear();
            // Row order fixes the positions onItemClick switches on: coupon is 0 and balance is 1.
            walletItems.add(new WalletCard(getString(2131034227), accountInfo.getCoupon(), "e630", ViewUtils.getColor(2131165227), accountInfo.isCouponNewUpdate()));
            walletItems.add(new WalletCard(getString(2131034153), accountInfo.getBalance(), "e631", ViewUtils.getColor(2131165230), accountInfo.isBalanceNewUpdate()));
            WalletAdapter walletAdapter = new WalletAdapter(walletItems);
            mWalletLv.setAdapter(walletAdapter);
            mWalletLv.setOnItemClickListener(this);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        WalletCard walletItem = walletItems.get(i);
        // Positions follow the order of walletItems built in onEvent; any position beyond 1 does
        // nothing.
        switch (i) {
            case 0:
                //我的优惠券
                RedSpotTextView spotCoupon = (RedSpotTextView)view.findViewById(R.id.wallet_item_red_spot);
                // findViewById can return null, hence the check; a visible spot is hidden and the
                // card's new flag cleared so view and model stay in agreement.
                if(null != spotCoupon && spotCoupon.getSpotVisibility() == View.VISIBLE){
                    spotCoupon.setSpotVisibility(View.INVISIBLE);
                    walletItem.setNewUpdate(false);
                }
                SchemeRouter.openScheme("room107://accountCoupon");
                break;
            case 1:
                // 我的钱包
                RedSpotTextView spotBalance = (RedSpotTextView)view.findViewById(R.id.wallet_item_red_spot);
                if(null != spotBalance && spotBalance.getSpotVisibility() == View.VISIBLE){
                    spotBalance.setSpotVisibility(View.INVISIBLE);
                    walletItem.setNewUpdate(false);
                }
                SchemeRouter.openScheme("room107://accountBalance");
                break;
        }
    }
}
