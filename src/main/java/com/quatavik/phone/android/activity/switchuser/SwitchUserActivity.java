/*
 * Hosts the login and register pages as two tabs of a ViewPager and runs the WeChat OAuth login. A
 * WeChat login passes through a chain of handlers: loginWithPlatform requests OAuth parameters,
 * onEvent(OauthParamsData) sends the authorization request to WeChat, onEvent(BaseResp) exchanges
 * the returned code via oauthLogin, and onEvent(OauthLoginData) either stores the session or first
 * opens a bind-phone screen whose result comes back through onActivityResult. Both branches end
 * with a user-info request, and onEvent(InitInfoData) then follows any login_success_uri route,
 * sets RESULT_OK and finishes. The oauthPlatform field carries the platform from the parameters
 * step to the login and binding steps.
 */
package com.quatavik.phone.android.activity.switchuser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.Bind;

import com.quatavik.phone.android.BaseApplication;
import com.quatavik.phone.android.R;
import com.quatavik.phone.android.activity.BaseFragmentActivity;
import com.quatavik.phone.android.adapter.BaseFragmentPagerAdapter;
import com.quatavik.phone.android.bean.OauthPlatform;
import com.quatavik.phone.android.fragment.BaseFragment;
import com.quatavik.phone.android.fragment.switchuser.LoginFragment;
import com.quatavik.phone.android.fragment.switchuser.RegisterFragment;
import com.quatavik.phone.android.net.response.InitInfoData;
import com.quatavik.phone.android.net.response.OauthLoginData;
import com.quatavik.phone.android.net.response.OauthParamsData;
import com.quatavik.phone.android.widget.SlidingTab;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AppUtils;
import unnamed.UserApi;
import unnamed.RequestManager;
import unnamed.GlobalParams;
import unnamed.Logger;
import unnamed.SchemeRouter;
import unnamed.UserSession;
import unnamed.ViewUtils;
import unnamed.TitleBarMode;
import unnamed.PropertiesManager;

/**
 * 登录/注册Activity
 */
public class SwitchUserActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener {
    /**
     * 微信
     */
    private IWXAPI wxApi;

    /** Set by the grant page and cleared by the reset page. */
    public static boolean isGrantMode;

    /**
     * Token和用户名
     */
    private String token;
    private String username;

    /**
     * 登录平台
     */
    private int oauthPlatform;

    /**
     * xml views
     */
    @Bind(R.id.sliding_tab)
    SlidingTab mSlidingTab;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * 获取route
     *
     * @return route DEFAULT_BACK
     */
    @Override
    public final TitleBarMode getTitleBarType() {
        return TitleBarMode.DEFAULT_BACK;
    }

    /**
     * 获取标题
     *
     * @return title
     */
    @Override
    public final String getTitleText() {
        return getString(R.string.user);
    }

    /**
     * 按平台进行OAuth操作
     *
     * @param platform 平台
     */
    public final void loginWithPlatform(int platform) {
        // Only the WeChat platform is handled and any other value does nothing. The
        // installed-package check stops the parameter request when WeChat is absent and shows a
        // dialog instead.
        if (platform == OauthPlatform.WECHAT.ordinal()) {
            // 如果手机上没有微信
            if (!AppUtils.isAppInstalled("com.tencent.mm")) {
                // 显示提示框
                AppUtils.showDialog(this, null, getString(R.string.app_not_installed), true, false, 0);
            } else {
                // 获取微信授权参数
                UserApi.getInstance().getOauthParams(OauthPlatform.WECHAT.ordinal());
            }
        }
    }

    /**
     * 层级结构初始化后，进行初始化工作
     */
    @Override
    public final void onLayoutReady() {
        super.onLayoutReady();

        mSlidingTab.setTotalWidth(GlobalParams.screenWidth);
        // Registering this activity as the page listener lets onPageScrolled and onPageSelected
        // drive the tab indicator and title colors.
        mViewPager.setOnPageChangeListener(this);

        // Fragments and titles are handed to the adapter together, so a page added here needs its
        // title added at the same position; index 0 is login and index 1 is register.
        List<BaseFragment> baseFragments = new ArrayList<>();
        baseFragments.add(new LoginFragment());
        baseFragments.add(new RegisterFragment());
        List<String> indexTitles = new ArrayList<>();
        indexTitles.add(getResources().getString(R.string.switch_user_login));
        indexTitles.add(getResources().getString(R.string.switch_user_regist));

        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(),
                baseFragments, indexTitles);
        mViewPager.setAdapter(adapter);
        mSlidingTab.setViewPage(mViewPager);
        mViewPager.setCurrentItem(0);
        mSlidingTab.setOffset(0, 0);
    }

    /**
     * 获得Fragment容器id
     *
     * @return 路由指定的Fragment（room107://userLogin#GrantFragment）显示在ViewPager之上的容器
     */
    @Override
    protected final int getContainerId() {
        // The login and register pages are hosted by the ViewPager; a page that a route names is
        // shown over it by handleIntent.
        return R.id.container;
    }

    /**
     * 页面返回结果
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        intent数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 61 is the request code used when opening the bind-phone route in
        // onEvent(OauthLoginData), so only that screen's successful result is read here.
        if (resultCode == Activity.RESULT_OK && requestCode == 61) {
            String token = data.getStringExtra("token");
            String username = data.getStringExtra("username");

            // Both values must be non-empty before the session is set. The user-info request that
            // follows leads to onEvent(InitInfoData), which closes this screen.
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(username)) {
                UserSession.getInstance().setToken(token);
                GlobalParams.setUsername(username);
                PropertiesManager.getInstance().requestUserInfo();
            }
        }
    }

    /**
     * Activity初始化
     *
     * @param savedInstanceState 保存的实例
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(2130903087);
        // The API handle is created without an app id. registerApp is called with the server's
        // appid in onEvent(OauthParamsData) just before the request is sent.
        wxApi = WXAPIFactory.createWXAPI(this, null);
    }

    /**
     * 请求用户信息结果
     *
     * @param event 请求用户信息返回的结果
     */
    public void onEvent(InitInfoData event) {
        // The reply is handled only while this instance is BaseApplication.currentActivity, so a
        // user-info result that arrives while another screen is in front leaves this one open.
        if (RequestManager.isSuccess(event) && equals(BaseApplication.currentActivity)) {
            Intent intent = getIntent();
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    // login_success_uri is an optional follow-up route, and the whole extras
                    // bundle is forwarded to it. With no intent, no extras or an empty route, the
                    // screen still sets RESULT_OK and finishes.
                    String route = bundle.getString("login_success_uri");
                    if (!TextUtils.isEmpty(route)) {
                        SchemeRouter.openScheme(route, bundle);
                    }
                }
            }
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * OAuth登录的结果
     *
     * @param event 返回的数据
     */
    public void onEvent(OauthLoginData event) {
        if (RequestManager.isSuccess(event)) {
            token = event.getToken();

            username = event.getUsername();
            boolean hasTelephone = event.isHasTelephone();

            Logger.debug(simpleName,"username  " + username);

            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(username)) {
                // An account without a phone must bind one first: token, username and
                // oauthPlatform go to the bind-phone screen, and the session is not set until
                // onActivityResult gets request 61 back. Otherwise the session is set at once.
                if (!hasTelephone) {
                    Bundle bundle = new Bundle();
                    bundle.putString("token", token);
                    bundle.putString("username", username);
                    bundle.putInt("oauthPlatform", oauthPlatform);

                    SchemeRouter.openScheme(this, "room107://bindphone", bundle, 61);
                } else {
                    UserSession.getInstance().setToken(token);
                    GlobalParams.setUsername(username);

                    PropertiesManager.getInstance().requestUserInfo();
                }
            }
        }
    }

    /**
     * OAuth参数的结果
     *
     * @param event 返回的数据
     */
    public void onEvent(OauthParamsData event) {
        if (RequestManager.isSuccess(event)) {
            // Stored because onEvent(BaseResp) and the bind-phone bundle read it later.
            oauthPlatform = event.getOauthPlatform();
            if (oauthPlatform == OauthPlatform.WECHAT.ordinal()) {
                Map<String,String> params = event.getParams();
                // A null map, or any empty appid, scope or state, shows the network error toast
                // and sends nothing to WeChat.
                if(params == null) {
                    ViewUtils.showCustomToast(getString(R.string.network_err));
                }else {
                    String appId = params.get("appid");
                    String scope = params.get("scope");
                    String state = params.get("state");

                    Logger.debug(simpleName,"appid  " + appId + "  scope  " + scope + "   state  " + state);
                    if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(scope) || TextUtils.isEmpty(state)) {
                        ViewUtils.showCustomToast(getString(R.string.network_err));
                    } else {
                        // registerApp must come before sendReq. The scope and state are passed
                        // through exactly as the server supplied them.
                        wxApi.registerApp(appId);
                        SendAuth.Req req = new SendAuth.Req();
                        req.scope = scope;
                        req.state = state;
                        wxApi.sendReq(req);
                    }
                }
            }
        }
    }

    /**
     * 微信授权的结果事件
     *
     * @param event 微信里请求授权的结果
     */
    public void onEvent(BaseResp event) {
        // The event is treated as a SendAuth response. Any errCode other than ERR_OK shows the
        // rejected-authorization toast, and ERR_OK with an empty code shows the network error
        // toast.
        SendAuth.Resp resp = (SendAuth.Resp) event;
        Logger.debug(simpleName,"errCode = " + resp.errCode);
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            ViewUtils.showCustomToast(getString(R.string.user_login_reject_oauth));
        } else {
            if(TextUtils.isEmpty(resp.code)){
                ViewUtils.showCustomToast(getString(R.string.network_err));
            }else{
                // oauthPlatform here is the value stored by onEvent(OauthParamsData).
                UserApi.getInstance().oauthLogin(oauthPlatform, resp.code);
            }
        }
    }

    /**
     * viewPage 状态监听
     *
     * @param state 状态
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        // viewPage状态变化
    }

    /**
     * @param position             选择的页面
     * @param positionOffset       页面便宜
     * @param positionOffsetPixels 页面便宜像素
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Feeds the fractional scroll position to the indicator; halfway from login to register
        // gives position 0 and positionOffset 0.5.
        mSlidingTab.setOffset(position, positionOffset);
    }

    /**
     * 页面已选择
     *
     * @param position 页面索引
     */
    @Override
    public void onPageSelected(int position) {
        mSlidingTab.setTextColor(position);
    }
}
