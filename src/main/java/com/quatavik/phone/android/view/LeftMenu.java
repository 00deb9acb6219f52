/*
 * Builds the sliding side-menu panel: it inflates one layout, fills its list with section headers
 * and entries that each carry a scheme URL, and wires a fixed header (login, logout) and footer
 * (messages, feedback, about) to the same scheme router. An entry tap is stored in selectedItem
 * and only routed once the SlidingMenu finishes closing, so the click listener and the closed
 * listener share that field. initViews runs in every constructor and must finish before
 * loadAvatar, updateUserName, updateLogoutVisibility or updateRedSpots touch its views. Callers
 * refresh login state and red spots through those public update methods.
 */
package com.quatavik.phone.android.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu.OnCloseListener;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu.OnClosedListener;
import com.quatavik.phone.android.R;
import com.quatavik.phone.android.widget.RedSpotTextView;
import com.quatavik.phone.android.bean.CommonListViewItem;
import com.quatavik.phone.android.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.DialogCallback;
import unnamed.AppUtils;
import unnamed.GlobalParams;
import unnamed.LeftMenuAdapter;
import unnamed.PrefsStore;
import unnamed.SchemeRouter;
import unnamed.SessionCache;
import unnamed.PrefsScope;
import unnamed.TitleBarMode;
import unnamed.UserInfoDao;
import unnamed.UserSession;

public class LeftMenu extends RelativeLayout implements View.OnClickListener {
    private static final String TAG = LeftMenu.class.getSimpleName();

    private LinearLayout loginLayout;
    private SimpleDraweeView avatar;
    private TextView nameText;
    private TextView logoutText;

    private LinearLayout messageLayout;
    private LinearLayout feedbackLayout;
    private LinearLayout aboutLayout;
    private RedSpotTextView messageSpot;
    private RedSpotTextView aboutSpot;

    private UserInfoDao userInfoStore;

    /**
     * Set only by the SlidingMenu constructor; with the two layout-inflation constructors it stays
     * null, and list taps then hide spots but open nothing because of the check in onItemClick.
     */
    SlidingMenu slidingMenu;

    /**
     * Kept so the listeners can test whether it is an Activity to finish it or suppress its
     * transition.
     */
    Context context;

    public LeftMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.requestDisallowInterceptTouchEvent(true);
        initViews();
    }

    public LeftMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.requestDisallowInterceptTouchEvent(true);
        initViews();
    }

    public LeftMenu(Context context, SlidingMenu slidingMenu){
        super(context);
        this.context = context;
        this.slidingMenu = slidingMenu;
        this.requestDisallowInterceptTouchEvent(true);
        initViews();
    }

    /**
     * Row order here is the adapter's row order, so a ListView position indexes this list
     * directly.
     */
    List<CommonListViewItem> items;
    private ListView menuList;
    private LeftMenuAdapter adapter;
    /**
     * Hand-off from onItemClick to the closed listener; it is nulled after routing, so a later
     * close with no new tap opens nothing.
     */
    CommonListViewItem selectedItem;

    /**
     * The layout is inflated with attachToRoot false and added as a child at the very end, after
     * every listener and lookup is in place.
     */
    private void initViews() {
        userInfoStore = new UserInfoDao();
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View menuView = inflater.inflate(R.layout.left_menu, this, false);
        menuList = (ListView)menuView.findViewById(R.id.menu_list);

        // type 0 is a section header, type 1 a clickable entry
        items = new ArrayList<>();
        // Header rows get an empty scheme, so the isEmpty check in onItemClick ignores taps on
        // them.
        items.add(new CommonListViewItem("", getResources().getString(R.string.menu_user_manage), "", 0, false));
        items.add(new CommonListViewItem("e63a", getResources().getString(R.string.menu_home), "room107://home", 1, false));
        items.add(new CommonListViewItem("e63b", getResources().getString(R.string.menu_account_info), "room107://accountInfo", 1, false));
        items.add(new CommonListViewItem("", getResources().getString(R.string.menu_rent), "", 0, false));
        // The search entry points at the subscriptions list when the "search_positions" preference
        // is non-empty and at plain search otherwise; the choice is made once here and does not
        // follow later preference changes.
        if (TextUtils.isEmpty(PrefsStore.getString2("search_positions"))) {
            items.add(new CommonListViewItem("e61a", getResources().getString(R.string.menu_house_search), "room107://houseSearch", 1, false));
        } else {
            items.add(new CommonListViewItem("e61a", getResources().getString(R.string.menu_house_search), "room107://houseGetSubscribes", 1, false));
        }
        items.add(new CommonListViewItem("e61b", getResources().getString(R.string.app_menu_house_like), "room107://houseGetInterest", 1, false));
        items.add(new CommonListViewItem("e61c", getResources().getString(R.string.app_menu_house_tenant), "room107://houseTenantList", 1, false));
        items.add(new CommonListViewItem("", getResources().getString(R.string.menu_manage), "", 0, false));
        items.add(new CommonListViewItem("e61d", getResources().getString(R.string.menu_house_add), "room107://houseManageAdd", 1, false));
        items.add(new CommonListViewItem("e61e", getResources().getString(R.string.app_menu_house_landlord), "room107://houseLandlordList", 1, false));

        // The adapter shares the items list, so updateRedSpots can change item flags and just call
        // notifyDataSetChanged.
        adapter = new LeftMenuAdapter(items,getContext());
        menuList.setAdapter(adapter);
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header taps are stored too; the scheme check below is what keeps them from
                // navigating.
                selectedItem = items.get(position);

                RedSpotTextView spot = (RedSpotTextView) view.findViewById(R.id.imageRedSpot);
                // The row's spot is hidden only when spotState is 0, and the item's flag is
                // cleared so the next adapter refresh does not draw it again.
                if (spot != null && spot.spotState == 0) {
                    spot.setSpotVisibility(View.INVISIBLE);
                    selectedItem.setNewUpdate(false);
                }

                // Navigation waits for the close animation: the menu is closed here and the scheme
                // opens in onClosed.
                if (selectedItem != null && !TextUtils.isEmpty(selectedItem.getScheme()) && slidingMenu != null) {
                    if (slidingMenu.isMenuShowing()) {
                        slidingMenu.showContent(true);
                    }

                    // Replaces any previously set close listener with one that does nothing.
                    slidingMenu.setOnCloseListener(new OnCloseListener(){ @Override public void onClose() { } });

                    // A fresh closed listener replaces the old one on every tap; it reads the
                    // field rather than a captured item, so the most recent tap is what gets
                    // opened.
                    slidingMenu.setOnClosedListener(new OnClosedListener(){
                        @Override
                        public void onClosed() {
                            if (selectedItem != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("titleType", TitleBarMode.DEFAULT_MENU.name());
                                SchemeRouter.openScheme(selectedItem.getScheme(), bundle);
                                selectedItem = null;
                                // Passing 0, 0 turns off the enter and exit animations for the
                                // screen just opened.
                                if (context instanceof Activity)
                                    ((Activity) context).overridePendingTransition(0, 0);
                            }
                        }
                    });
                }
            }
        });

        // The login area is clickable only while logged out; updateUserName toggles that.
        loginLayout = (LinearLayout) menuView.findViewById(R.id.login_layout);
        loginLayout.setOnClickListener(this);
        avatar = (SimpleDraweeView) menuView.findViewById(R.id.menu_avatar);
        loadAvatar();
        nameText = (TextView) menuView.findViewById(R.id.menu_name);
        updateUserName();
        logoutText = (TextView) menuView.findViewById(R.id.menu_logout);
        logoutText.setOnClickListener(this);
        updateLogoutVisibility();

        aboutLayout = (LinearLayout) menuView.findViewById(R.id.menu_about_layout);
        aboutLayout.setOnClickListener(this);
        aboutSpot = (RedSpotTextView) menuView.findViewById(R.id.menu_about_spot);

        feedbackLayout = (LinearLayout) menuView.findViewById(R.id.menu_feedback_layout);
        feedbackLayout.setOnClickListener(this);
        TextView feedbackText = (TextView) menuView.findViewById(R.id.menu_feedback);

        messageLayout = (LinearLayout) menuView.findViewById(R.id.menu_message_layout);
        messageLayout.setOnClickListener(this);
        messageSpot = (RedSpotTextView) menuView.findViewById(R.id.menu_message_spot);

        addView(menuView);
    }

    /**
     * Looks up the locally stored user record by username or device id; if there is no record or
     * its favicon URL is empty, the current image is left unchanged.
     */
    public final void loadAvatar() {
        UserInfo info = userInfoStore.findByUsername(GlobalParams.getUsernameOrDevice());
        if (info != null) {
            String faviconUrl = info.getFaviconUrl();
            if (!TextUtils.isEmpty(faviconUrl)) {
                avatar.setImageURI(Uri.parse(faviconUrl));
            }
        }
    }

    /**
     * List items are only ever set to flagged here, never cleared, so an item stays marked until
     * tapped; the message and about spots are set both ways. Example: a list holding only the
     * message-list scheme shows the message spot, hides the about spot and leaves list items as
     * they were.
     */
    public final void updateRedSpots(List<String> redUpdatePathList) {
        for (CommonListViewItem item : items) {
            if (redUpdatePathList.contains(item.getScheme())) {
                item.setNewUpdate(true);
            }
        }
        adapter.notifyDataSetChanged();

        if (redUpdatePathList.contains("room107://messageList")) {
            messageSpot.setSpotVisibility(VISIBLE);
        } else {
            messageSpot.setSpotVisibility(INVISIBLE);
        }

        if (redUpdatePathList.contains("room107://versionUpdate")) {
            aboutSpot.setSpotVisibility(VISIBLE);
        } else {
            aboutSpot.setSpotVisibility(INVISIBLE);
        }
    }

    /**
     * With a login name, that name is shown and the header stops being clickable; otherwise the
     * do_user_logout string is shown and a tap opens the login screen.
     */
    public final void updateUserName() {
        String name = GlobalParams.getLoginUsername();
        if (!TextUtils.isEmpty(name)) {
            nameText.setText(name);
            loginLayout.setClickable(false);
        } else {
            nameText.setText(getResources().getString(R.string.do_user_logout));
            loginLayout.setClickable(true);
        }
    }

    /**
     * The logout link is shown only while isLogin2 reports a login and is removed from layout
     * (GONE) otherwise.
     */
    public final void updateLogoutVisibility() {
        if (GlobalParams.isLogin2())
            logoutText.setVisibility(VISIBLE);
        else
            logoutText.setVisibility(GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_layout:
                // Unlike list entries, login opens its screen first and closes the menu
                // afterwards.
                SchemeRouter.openScheme("room107://userLogin");
                this.slidingMenu.showContent(true);
                break;
            case R.id.menu_logout:
                // The onCancel callback carries out the logout and onCancel2 only dismisses the
                // dialog.
                AppUtils.showConfirmDialog(
                        this.context,
                        this.getContext().getString(R.string.dialog_prompt_logout),
                        this.getContext().getString(R.string.dialog_logout_content),
                        this.getContext().getString(R.string.dialog_ok),
                        this.getContext().getString(R.string.dialog_cancel),
                        new DialogCallback() {
                            @Override
                            public void onCancel(AlertDialog dialog) {
                                dialog.dismiss();
                                // Preferences, both session cache fields and the user session are
                                // all cleared before any navigation, so the guide screen starts
                                // from a logged-out state.
                                PrefsStore.clearPrefs(PrefsScope.CLEAN);
                                SessionCache session = SessionCache.getInstance();
                                session.primaryData = null;
                                session.secondaryData = null;
                                UserSession.clear();
                                // The route to the guide screen is attached only if the menu is
                                // showing; otherwise just the stored state is cleared.
                                if (slidingMenu.isMenuShowing()) {
                                    slidingMenu.showContent(true);
                                    slidingMenu.setOnClosedListener(new OnClosedListener(){
                                        @Override
                                        public void onClosed() {
                                            try {
                                                // When context is an Activity, it is finished, the
                                                // guide opens without a transition, and the return
                                                // skips the fallback; any other context, or an
                                                // exception, falls through to the plain openScheme
                                                // call below.
                                                if (context instanceof Activity) {
                                                    Activity currentActivity = (Activity) context;
                                                    currentActivity.finish();
                                                    String url = "room107://guide";
                                                    SchemeRouter.openScheme(url);
                                                    currentActivity.overridePendingTransition(0, 0);
                                                    return;
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            SchemeRouter.openScheme("room107://guide");
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onCancel2(AlertDialog dialog) {
                                dialog.dismiss();
                            }
                        });
                break;
            case R.id.menu_message_layout:
                // 修改红点UI显示
                if (messageSpot.spotState == 0) {
                    messageSpot.setSpotVisibility(View.INVISIBLE);
                }
                SchemeRouter.openScheme("room107://messageList");
                break;
            case R.id.menu_feedback_layout:
                SchemeRouter.openScheme("room107://feedback");
                break;
            case R.id.menu_about_layout:
                if (aboutSpot.spotState == 0) {
                    aboutSpot.setSpotVisibility(View.INVISIBLE);
                }
                SchemeRouter.openScheme("room107://about");
                break;
        }
    }

    /**
     * Every touch is consumed, so taps on empty parts of the panel never reach the content beneath
     * it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event){
        return true;
    }
}
