/*
 * Profile screen: a header with the phone number, verification state and avatar, shown above a
 * card list. onCreate sets the layout and creates the presenter; onLayoutInflated shows at most
 * one update prompt, builds the card list, and shows the locally stored avatar or asks for one.
 * Every resume calls onRefreshComplete2, which requests user info and subscribes a
 * PersonalCallback to the presenter's request, and the InitInfoData handler redraws the header.
 * Avatar changes flow from the picker result (request 21) to an upload, and the
 * UpdateUserImageResponse handler stores the new URL locally.
 */
package com.quatavik.phone.android.ui.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quatavik.phone.android.BaseApplication;
import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.UserInfo;
import com.quatavik.phone.android.bean.VerifyStatus;
import com.quatavik.phone.android.bean.response.UpdateUserImageResponse;
import com.quatavik.phone.android.card.CardAdapter;
import com.quatavik.phone.android.net.response.InitInfoData;

import java.util.ArrayList;

import unnamed.PropertiesManager;
import unnamed.AppUtils;
import unnamed.GlobalParams;
import unnamed.CardListView;
import unnamed.PersonalPresenter;
import unnamed.PersonalCallback;
import unnamed.PrefsStore;
import unnamed.SchemeRouter;
import unnamed.UserApi;
import unnamed.UserInfoDao;
import unnamed.ViewUtils;

public class PersonalFragment extends CardListFragment implements CardListView {

    @Bind(2131362163)
    ListView mLv;
    @Bind(R.id.tv_tel)
    TextView mTelTv;
    @Bind(R.id.tv_state)
    TextView mStateTv;
    @Bind(R.id.iv_avatar)
    SimpleDraweeView mAvatar;
    @Bind(R.id.iv_state)
    ImageView mStateIv;

    private PropertiesManager updateManager;
    private UserInfoDao userInfoManager;

    /**
     * Kept non-null, and empty when there is no avatar, because the InitInfoData handler calls
     * equals on it.
     */
    private String avatarUrl = "";

    private PersonalPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutResId = 2130903150;
        // Created in onCreate so it exists before onResume triggers onRefreshComplete2.
        presenter = new PersonalPresenter(this);
    }

    @Override
    public final void onLayoutInflated() {
        super.onLayoutInflated();

        userInfoManager = new UserInfoDao();
        updateManager = PropertiesManager.getInstance();

        // The recommended-update flag is checked first, so when both flags are set only that
        // prompt shows and the support flag waits for a later inflation. Each flag is cleared
        // before its dialog appears, so each prompt shows once per setting.
        if (PrefsStore.getBoolean3("need_recommend_update")) {
            PrefsStore.putBoolean("need_recommend_update", false);

            String title = PrefsStore.getString3("recommendedUpdateTitle", getString(2131100119));
            String content = PrefsStore.getString3("recommendedUpdateContent", getString(2131100118));
            AppUtils.showDialog(BaseApplication.currentActivity, title, content, getString(2131100277), getString(2131099718), new PersonalFragment$1(this));

        } else if (PrefsStore.getBoolean3("need_support_update")) {
            PrefsStore.putBoolean("need_support_update", false);

            String title = PrefsStore.getString3("supportedUpdateTitle", getString(2131100243));
            String content = PrefsStore.getString3("supportedUpdateContent", getString(2131100242));
            AppUtils.showDialog(BaseApplication.currentActivity, title, content, getString(2131100277), getString(2131099718), new PersonalFragment$2(this));
        }

        cards = new ArrayList<>();
        cardAdapter = new CardAdapter(cards);
        mLv.setAdapter(cardAdapter);

        // The local record found via getUsernameOrDevice supplies the starting avatar; with no
        // record, nothing is loaded and no prompt appears.
        UserInfo userInfo = userInfoManager.findByUsername(GlobalParams.getUsernameOrDevice());
        if (userInfo != null) {
            avatarUrl = userInfo.getFaviconUrl();
            // 已经上传头像
            if (!TextUtils.isEmpty(avatarUrl)) {
                mAvatar.setImageURI(Uri.parse(avatarUrl));
            } else {// 尚未上传头像
                // A null URL from the record becomes "" here, keeping avatarUrl non-null.
                avatarUrl = "";
                AppUtils.showDialog(getActivity(),
                        "尚未上传头像",
                        "上传头像可增强真实性和信任感\n与其他租客和房东更好地沟通\n是否上传你的头像？",
                        ViewUtils.getString4(2131099756),
                        ViewUtils.getString4(2131099718),
                        new PersonalFragment$3(this));
            }
        }
    }

    @Override
    public final void onRefreshComplete2() {
        super.onRefreshComplete2();
        // updateManager is set in onLayoutInflated, so this relies on inflation having happened
        // before the first resume.
        updateManager.requestUserInfo();
        presenter.request.subscribe(new PersonalCallback(presenter));
    }

    @Override
    protected final String getPageUri() {
        return "room107://main#home";
    }

    @Override
    public void onResume() {
        super.onResume();
        onRefreshComplete2();
    }

    @OnClick(R.id.btn_info)
    public void OnInfoClick(View v) {
        VerifyStatus verifyStatus = GlobalParams.getVerifyStatus();
        // Login is checked first. A logged-in user goes to verification only when unverified,
        // rapidly verified or without a status; any other status leaves the click without effect.
        if (!GlobalParams.isLogin2()) {
            SchemeRouter.openScheme("room107://userLogin");
        } else if (verifyStatus == null
                || verifyStatus == VerifyStatus.VERIFIED_RAPID
                || verifyStatus == VerifyStatus.UNVERIFIED) {
            SchemeRouter.openScheme("room107://userVerify");
        }
    }

    @OnClick(R.id.iv_avatar)
    public void onAvatarClick() {
        if (GlobalParams.isLogin2()) {
            AppUtils.showDialog(getActivity(), "", getString(2131099727), getString(2131099725), getString(2131099718), new PersonalFragment$4(this));
        } else {
            SchemeRouter.openScheme("room107://userLogin");
        }
    }

    /**
     * Redraws the header from the init data. Logged-out users see the default text with both state
     * views hidden; logged-in users see their phone number plus a state text and icon chosen by
     * verification.
     */
    public void onEvent(InitInfoData initInfoData) {
        if (!GlobalParams.isLogin2()) {
            mTelTv.setText(getString(2131100220));
            mStateTv.setVisibility(View.GONE);
            mStateIv.setVisibility(View.GONE);
        } else {
            mTelTv.setText(GlobalParams.getPhoneNumber());
            mStateTv.setVisibility(View.VISIBLE);
            mStateIv.setVisibility(View.VISIBLE);
            // 根据状态，UI完全不一致
            if (GlobalParams.isVerified()) {
                UserInfo userInfo = initInfoData.getUser();
                // A missing user shows the default text.
                if (userInfo != null && VerifyStatus.valueOf(userInfo.getVerifyStatus()) == VerifyStatus.VERIFIED_RAPID) {
                    mStateTv.setText(String.format(getString(2131099895), userInfo.getRapidVerifyNumber(), userInfo
                            .getRapidVerifyBase()));
                } else {
                    mStateTv.setText(2131100296);
                }
                mStateIv.setImageResource(2130837713);
            } else {
                mStateTv.setText(getString(2131100042));
                mStateIv.setImageResource(2130837714);
            }

            // The avatar is reloaded only when its URL changes. For example, an old "" and a new
            // null differ, so avatarUrl becomes null and is reset to "" without loading an image;
            // an unchanged URL skips the reload.
            String newAvatarUrl = "";
            if (initInfoData.getUser() != null) {
                newAvatarUrl = initInfoData.getUser().getFaviconUrl();
            }

            if (!avatarUrl.equals(newAvatarUrl)) {
                avatarUrl = newAvatarUrl;

                if (!TextUtils.isEmpty(avatarUrl)) {
                    mAvatar.setImageURI(Uri.parse(avatarUrl));
                } else {
                    avatarUrl = "";
                }
            }
        }
    }

    /**
     * Writes the uploaded URL into the local user record when one exists and the store reports it
     * updatable, and shows the image when the URL is non-empty. The loading dialog is dismissed
     * even for a null response.
     */
    public void onEvent(UpdateUserImageResponse updateUserImageResponse) {
        if (updateUserImageResponse != null) {
            String url = updateUserImageResponse.getUrl();

            UserInfo userInfo = userInfoManager.findByUsername(GlobalParams.getUsernameOrDevice());
            if (userInfo != null) {
                userInfo.setFaviconUrl(url);

                if (userInfoManager.isUpdatable())
                    userInfoManager.update(userInfo);
            }

            if (!TextUtils.isEmpty(url)) {
                mAvatar.setImageURI(Uri.parse(url));
            }
        }

        dismissLoadingDialog();
    }

    /**
     * Request 21 comes from the avatar picker: a non-empty crop_image path is passed to
     * uploadFavicon. Request 23 refreshes only when data comes back. super runs afterwards for
     * every request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 21:
                if (data != null) {
                    String url = data.getStringExtra("crop_image");
                    if (!TextUtils.isEmpty(url)) {
                        UserApi.getInstance().uploadFavicon(url);
                    }
                }
                break;
            case 23:
                if (data != null) {
                    onRefreshComplete2();
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
