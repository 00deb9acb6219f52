/*
 * Runs the home screen. onCreate wraps the inflated layout in a sliding menu with a left menu,
 * sets up the card list and pull-to-refresh header, shows the stored avatar and may show one
 * update dialog from stored flags. Results arrive through the onEvent overloads: HomeData rebuilds
 * the cards and balance, InitInfoData fills the login and verification header,
 * UpdateUserImageResponse swaps the avatar, and a BaseResponse with status -99 ends a pending
 * refresh. The "/app/home" request is sent on pull and in onResume, and needRefresh lets a
 * returning avatar pick skip the onResume reload until the upload's event arrives.
 */
package com.quatavik.phone.android.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quatavik.phone.android.BaseApplication;
import com.quatavik.phone.android.R;
import com.quatavik.phone.android.adapter.HomeCardAdapter;
import unnamed.PropertiesManager;
import unnamed.FeedbackParams;
import unnamed.UserApi;
import com.quatavik.phone.android.view.LeftMenu;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.quatavik.phone.android.bean.UserInfo;
import com.quatavik.phone.android.bean.home.HomeCard;
import com.quatavik.phone.android.bean.home.HomeGroup;
import com.quatavik.phone.android.bean.response.UpdateUserImageResponse;
import unnamed.UserInfoDao;
import unnamed.ApiPaths;
import unnamed.RequestManager;
import com.quatavik.phone.android.net.response.BaseResponse;
import com.quatavik.phone.android.net.response.HomeData;
import com.quatavik.phone.android.net.response.InitInfoData;
import unnamed.ListUtils;
import unnamed.DialogCallback;
import unnamed.AppUtils;
import com.quatavik.phone.android.util.ImageUtil;
import unnamed.PrefsStore;
import unnamed.TextHelper;
import unnamed.SchemeRouter;
import unnamed.GlobalParams;
import unnamed.ViewUtils;
import com.quatavik.phone.android.widget.RedSpotTextView;
import unnamed.TitleBarMode;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The delegate used here for contentLayout and the loading dialog belongs to BaseActivity.
 */
public class HomeActivity extends BaseActivity {

    /**
     * 加载器
     */
    UserApi homeDataLoader;

    /**
     * 侧滑菜单
     */
    SlidingMenu drawer;
    /**
     * This left menu sits inside drawer and is refreshed from the user-info and avatar events.
     */
    LeftMenu messageHelper;

    /**
     * UI
     */
    @Bind(R.id.activity_home_ptr)
    PtrFrameLayout mPtr;
    /**
     * onCreate reads mAmountTv and mLv right after setLayout, so the ButterKnife binding must
     * already have run by that point.
     */
    @Bind(R.id.activity_home_lv)
    ListView mLv;
    @Bind(R.id.activity_home_user_tel_tv)
    TextView mTelTv;
    @Bind(R.id.activity_home_user_state_tv)
    TextView mStateTv;
    @Bind(R.id.activity_home_user_amount_tv)
    TextView mAmountTv;
    @Bind(R.id.activity_home_user_menu_tv)
    TextView mMenuTv;
    @Bind(R.id.activity_home_user_avatar_iv)
    ImageView mAvatar;

    /**
     * adapter
     */
    HomeCardAdapter cardAdapter;

    /**
     * 用户信息存储
     */
    private UserInfoDao userInfoStore;

    /**
     * 配置管理器
     */
    private PropertiesManager homeConfigManager;

    /**
     * 首页卡片数据列表
     */
    private List<HomeCard> cards;

    /**
     * 选择图片CODE
     */
    private final static int CHECK_AVATAR = 21;

    /**
     * 设置标题
     */
    @Override
    public final TitleBarMode getTitleBarType() {
        return TitleBarMode.NONE;
    }

    protected final boolean isBackEnabled() {
        return true;
    }

    /**
     * drawer is assigned in onCreate; the null check keeps a click that arrives before then from
     * failing.
     */
    @OnClick(R.id.activity_home_user_menu_tv)
    public void onMenuClick(View v) {
        if (drawer != null) {
            drawer.toggle();
        }
    }

    /**
     * Starts true so the first onResume loads home data. onActivityResult clears it and
     * onEvent(UpdateUserImageResponse) sets it again.
     */
    private boolean needRefresh = true;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked. Any non-null data for CHECK_AVATAR clears needRefresh, even
        // with an empty path, so the onResume that follows skips the reload.
        switch (requestCode) {
            case CHECK_AVATAR:
                if (data != null) {
                    needRefresh = false;
                    String path = data.getStringExtra("crop_image");
                    if (!TextUtils.isEmpty(path)) {
                        // The upload result comes back as an UpdateUserImageResponse event, which
                        // turns needRefresh back on.
                        UserApi.getInstance().uploadFavicon(path);
                    }
                }
                break;
        }
        // super gets every request code, including CHECK_AVATAR.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init data
        userInfoStore = new UserInfoDao();
        homeDataLoader = UserApi.getInstance();
        homeConfigManager = PropertiesManager.getInstance();
        setLayout(R.layout.activity_home);
        // The page slides aside to show the left menu under it.
        drawer = new SlidingMenu(this);
        ((ViewGroup) delegate.contentLayout.getParent()).removeView(delegate.contentLayout);
        // This works only because contentLayout was detached in the step above; Android refuses to
        // add a View that still has a parent.
        drawer.setContent(delegate.contentLayout);
        messageHelper = new LeftMenu(this, drawer);
        drawer.setMenu(messageHelper);
        // The SlidingMenu becomes the activity's whole content, with the home layout inside it.
        setContentView(drawer);
        // The balance shows a formatted 0 until a successful HomeData event supplies the amount.
        mAmountTv.setText(TextHelper.formatMoneySpan(0));
        cards = new ArrayList<>();
        cardAdapter = new HomeCardAdapter(cards);
        // onEvent(HomeData) changes this same cards list in place and then calls
        // notifyDataSetChanged instead of building a new adapter.
        mLv.setAdapter(cardAdapter);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> l, View item, int position, long id) {
                // The spot is hidden only on the tapped row's view; the card data is not changed
                // here.
                RedSpotTextView spot = (RedSpotTextView) item.findViewById(R.id.item_home_card_spot);
                if (spot != null && spot.getSpotVisibility() == View.VISIBLE) {
                    spot.setSpotVisibility(View.INVISIBLE);
                }
                HomeCard card = cardAdapter.getCard(position);
                String uri = card.getUri();
                Map<String, String> params = card.getParams();

                Bundle bundle = new Bundle();
                // title and url go into the bundle whenever params exist, even as null values.
                if(params != null) {
                    String title = params.get("title");
                    String url = params.get("url");
                    bundle.putString("title", title);
                    bundle.putString("url", url);
                }

                // With an empty uri the click does nothing more than hide the spot.
                if (!TextUtils.isEmpty(uri)) {
                    if(params != null) {
                        String contractId = params.get("contractId");

                        if (!TextUtils.isEmpty(contractId)) {
                            // contractId must be decimal text, for example "1024" becomes 1024L;
                            // any other non-empty text makes Long.valueOf throw
                            // NumberFormatException.
                            bundle.putLong("contractId", Long.valueOf(contractId));
                        }
                    }
                    SchemeRouter.openScheme(uri, bundle);
                }
            }
        });
        // 下拉刷新
        final StoreHouseHeader header = new StoreHouseHeader(this);
        header.initWithPointList(ViewUtils.points);
        // The header's loading animation lasts 2000 ms.
        header.setLoadingAniDuration(2000);
        header.setTextColor(getResources().getColor(R.color.white_title));
        // The same header object is both the header view and a UI handler.
        mPtr.setHeaderView((View) header);
        mPtr.addPtrUIHandler((PtrUIHandler) header);
        mPtr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public final void onRefreshBegin(PtrFrameLayout frame) {
                // The result arrives as a HomeData event, which ends the refresh; a BaseResponse
                // with status -99 ends it as well.
                homeDataLoader.sendRequest(new FeedbackParams(), "/app/home", HomeData.class);
            }
        });
        // The avatar comes from the local record for the logged-in username; with no record the
        // placeholder is shown.
        UserInfo userInfo = userInfoStore.findByUsername(GlobalParams.getLoginUsername());
        if(userInfo != null) {
            String avatarUrl = userInfo.getFaviconUrl();
            ImageUtil.getInstance().display(R.drawable.avatar_temp, avatarUrl, mAvatar);
        } else {
            mAvatar.setImageResource(R.drawable.avatar_temp);
        }
        //是否需要升级的提示
        if (PrefsStore.getBoolean3("need_recommend_update")) {
            // The flag is cleared before the dialog opens, so each stored flag produces the prompt
            // only once.
            PrefsStore.putBoolean("need_recommend_update", false);
            AppUtils.show(BaseApplication.getInstance(), "检测到新版本", "有新的版本可供升级\n\r点击“升级”了解更多新版特点", "确定", "取消", new DialogCallback() {
                @Override
                public void onCancel(AlertDialog dialog) {
                    // onCancel opens the version page, while onCancel2 does nothing.
                    SchemeRouter.openHtml(ApiPaths.VERSION_PATH, "版本升级");
                }

                @Override
                public void onCancel2(AlertDialog dialog) {

                }
            });
        } else {
            // This check runs only when the recommend flag was false, so onCreate shows at most
            // one of the two dialogs.
            if (PrefsStore.getBoolean3("need_support_update")) {
                PrefsStore.putBoolean("need_support_update", false);
                AppUtils.show(BaseApplication.getInstance(), "强制升级", "当前版本已经停止支持，必须升级到最新版本才能继续使用", "确定", "退出应用", new DialogCallback() {
                    @Override
                    public void onCancel(AlertDialog dialog) {
                        SchemeRouter.openHtml(ApiPaths.VERSION_PATH, "版本升级");
                    }

                    @Override
                    public void onCancel2(AlertDialog dialog) {
                        // Here onCancel2 closes this activity instead of doing nothing.
                        finish();
                    }
                });
            }
        }
    }

    @OnClick(R.id.activity_home_user_tel_tv)
    public void onTelClick(View v) {
        // A click only acts when the user is logged out.
        if (!GlobalParams.isLogin2()) {
            SchemeRouter.openScheme("room107://userLogin");
        }
    }

    @OnClick(R.id.activity_home_user_state_tv)
    public void onStateClick(View v) {
        // A click only acts while the user is unverified.
        if (!GlobalParams.isVerified()) {
            SchemeRouter.openScheme("room107://userVerify");
        }
    }

    @OnClick(R.id.activity_home_user_amount_tv)
    public void onAmountClick(View v) {
        // 跳转
        if (!GlobalParams.isLogin2()) {
            // Logged-out users are sent to login; logged-in users go to account info.
            SchemeRouter.openScheme("room107://userLogin");
        } else {
            SchemeRouter.openScheme("room107://accountInfo");
        }
    }

    @OnClick(R.id.activity_home_user_avatar_iv)
    public void onAvatarClick() {
        if(GlobalParams.isLogin2()) {
            // The confirm callback, onCancel, opens the picture picker with cropping;
            // onActivityResult then receives the cropped path under CHECK_AVATAR.
            AppUtils.show(this, "", getString(R.string.dialog_post_cards_msg), getString(R.string.dialog_post_ok), getString(R.string.dialog_post_cancel), new DialogCallback() {
                @Override
                public void onCancel(AlertDialog dialog) {
                    Intent avatarIntent = new Intent(HomeActivity.this, SelectPicsActivity.class);
                    avatarIntent.putExtra("isClip", true);
                    startActivityForResult(avatarIntent, CHECK_AVATAR);
                }

                @Override
                public void onCancel2(AlertDialog dialog) {

                }
            });
        } else {
            SchemeRouter.openScheme("room107://userLogin");
        }
    }

    /**
     * 头像更新后回调
     */
    public void onEvent(UpdateUserImageResponse response) {
        // A null response skips the avatar update, but the loading dialog is still dismissed at
        // the end.
        if(response != null) {
            String imgUrl = response.getUrl();
            UserInfo userInfo = userInfoStore.findByUsername(GlobalParams.getLoginUsername());
            userInfo.setFaviconUrl(imgUrl);
            // The new URL is set on the record, but it is written to the store only when
            // isUpdatable returns true; the on-screen avatar updates either way.
            if(userInfoStore.isUpdatable()) {
                userInfoStore.update(userInfo);
            }
            ImageUtil.getInstance().display(R.drawable.avatar_temp, imgUrl, mAvatar);
            // This turns needRefresh back on after onActivityResult cleared it, so the next
            // onResume reloads home data again.
            needRefresh = true;
            messageHelper.loadAvatar();
        }
        delegate.dismissLoadingDialog();
    }

    /**
     * 服务端消息返回、STATUS 返回
     * @param response
     */
    @Override
    public void onEvent(BaseResponse response) {
        super.onEvent(response);
        // Only status -99 schedules the delayed call, and only while isRefreshing() returns true.
        if (response.getStatus() == -99 && mPtr.isRefreshing()) {
            // refreshComplete is posted to run 1000 ms later rather than called at once.
            mPtr.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPtr.refreshComplete();
                }
            }, 1000);
        }
    }
    /**
     * 首页信息返回
     */
    public void onEvent(HomeData data) {
        // The loading dialog is dismissed whether or not the data succeeded.
        delegate.dismissLoadingDialog();
        // An empty group list keeps the current cards; the pull-to-refresh completion at the end
        // of this method runs either way.
        if (RequestManager.isSuccess(data) && !ListUtils.isEmpty(data.getHome().getGroups())) {
            // 首页
            List<HomeGroup> list = data.getHome().getGroups();
            // Each group becomes one TITLE card followed by its own cards. For example, groups
            // holding 2 and 3 cards give 1+2+1+3 = 7 entries, and an EMPTY card is then appended
            // for 8.
            List<HomeCard> l = new ArrayList<HomeCard>();
            for(HomeGroup group:list) {
                // 分组
                l.add(new HomeCard(group.getTitle(), HomeCard.HomeCardType.TITLE.ordinal()));
                List<HomeCard> subList = group.getCards();
                l.addAll(subList);
            }
            // 赋新值
            cards.clear();
            // The old cards are cleared before the new ones are added, so rows from an earlier
            // load never remain.
            cards.addAll(l);
            // The trailing EMPTY card is added only when there are at least two entries; a single
            // group with no cards gives one entry and no EMPTY card.
            if(cards != null && cards.size() > 1) {
                cards.add(cards.size(), new HomeCard("", HomeCard.HomeCardType.EMPTY.ordinal()));
            }
            cardAdapter.notifyDataSetChanged();
            // amount
            mAmountTv.setText(TextHelper.formatMoneySpan(data.getHome().getAmount()));
        }
        // This runs even when the data failed or had no groups, so a pull always ends.
        if (mPtr.isRefreshing()) {
            mPtr.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPtr.refreshComplete();
                }
            }, 1000);
        }
    }

    /**
     * 用户信息返回
     */
    public void onEvent(InitInfoData data) {
        // The payload itself is not read; the header is built from GlobalParams login and
        // verification state.
        if (!GlobalParams.isLogin2()) {
            mTelTv.setText(getString(R.string.activity_home_user_not_login));
            mStateTv.setVisibility(View.GONE);
        } else {
            mTelTv.setText(GlobalParams.getPhoneNumber());
            mStateTv.setVisibility(View.VISIBLE);
            if (GlobalParams.isVerified()) {
                ViewUtils.setIconText(mStateTv, "e62d"
                        + getString(R.string.activity_home_user_verified));
            } else {
                // Unverified users see plain text, and tapping it opens verification through
                // onStateClick.
                mStateTv.setText(getString(R.string.activity_home_user_unverify));
            }
        }
        // The left menu's name and logout button are refreshed on every InitInfoData event, logged
        // in or not.
        messageHelper.updateUserName();
        messageHelper.updateLogoutVisibility();
    }

    @Override
    protected void onResume() {
        // Home data and app properties reload on resume only when needRefresh is true and the menu
        // is closed; otherwise the current cards stay.
        super.onResume();
        // drawer未处理关闭
        if (needRefresh && drawer != null && !drawer.isMenuShowing()) {
            // 恢复正常数据载入
            homeDataLoader.sendRequest(new FeedbackParams(), "/app/home", HomeData.class);
            homeConfigManager.requestAppProperties();
        }
    }
}
