/*
 * Hosts the five-tab home screen: a FragmentTabHost built from three parallel arrays, red dots
 * driven by home and reddie responses, deep links that choose a tab, and a press-back-twice exit.
 * onCreate sets the layout; onLayoutReady builds the tabs, requests fresh red dots whenever a tab
 * other than home is chosen, sizes the add button to one tab's width and applies the launch
 * intent. onNewIntent applies later intents the same way. onActivityResult hands results to the
 * first visible fragment, and onBackPressed lets the search tab collapse its filter before
 * counting toward exit.
 */
package com.quatavik.phone.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.home.HomeReddie;
import com.quatavik.phone.android.fragment.main.SearchResultFragment;
import com.quatavik.phone.android.net.response.HomeData;
import com.quatavik.phone.android.net.response.HomeReddieData;
import com.quatavik.phone.android.ui.view.fragment.HomeFragment;
import com.quatavik.phone.android.ui.view.fragment.MessageCenterFragment;
import com.quatavik.phone.android.ui.view.fragment.PersonalFragment;

import java.util.List;

import unnamed.AccessLevel;
import unnamed.ApiPaths;
import unnamed.PropertiesManager;
import unnamed.AppUtils;
import unnamed.GlobalParams;
import unnamed.HomeReddieListener;
import unnamed.HouseParams;
import unnamed.ListUtils;
import unnamed.Logger;
import unnamed.RequestManager;
import unnamed.SchemeRouter;
import unnamed.ServiceApi;
import unnamed.TitleBarMode;
import unnamed.ViewUtils;

public class MainActivity extends BaseFragmentActivity {
	private FragmentTabHost tabHost;
	private LayoutInflater inflater;
	/**
	 * The three arrays are parallel by index and must keep equal length, since onLayoutReady loops
	 * over tabClasses.length. Titles also serve as tab tags, which onTabChanged and onBackPressed
	 * rely on. Slot 2 has icon 0, so its icon is hidden, and it reuses PersonalFragment.
	 */
	private Class[] tabClasses = { HomeFragment.class, SearchResultFragment.class, PersonalFragment.class, MessageCenterFragment.class, PersonalFragment.class, };
	private int[] tabIcons = { R.drawable.tab_home, R.drawable.tab_search, 0, R.drawable.tab_message, R.drawable.tab_personal };
	private String[] tabTitles = { "首页", "找房", "发房", "消息", "个人" };

	/**
	 * Tab indexes map to flags in tabClasses order; slot 2 never shows a dot, and a null
	 * HomeReddie leaves all dots unchanged.
	 */
	private void updateTabRedDots(HomeReddie homeReddie) {
		if (homeReddie == null) {
			return;
		}
		TabWidget tabWidget = tabHost.getTabWidget();
		int count = tabWidget.getTabCount();
		for (int i = 0; i < count; i++) {
			View view = tabWidget.getChildTabViewAt(i);
			ImageView dotIv = (ImageView) view.findViewById(R.id.dotIv);
			boolean show;
			switch (i) {
			case 0:// home
				show = homeReddie.home;
				break;
			case 1:// houseList
				show = homeReddie.houseList;
				break;
			case 3:// message
				show = homeReddie.isMessage();
				break;
			case 4:// personal
				show = homeReddie.personal;
				break;
			default:
				show = false;
			}
			dotIv.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
		}
	}

	/**
	 * Exact URIs are checked first, then the URI fragment is matched against each tab class's
	 * lower-cased simple name and the last match wins: "personal" matches slots 2 and 4 and ends
	 * on 4, while "houseList" matches no class name, so only the exact check selects tab 1.
	 */
	private void handleIntent2(Intent intent) {
		if (intent == null)
			return;
		Uri uri = intent.getData();
		if (uri != null) {
			String uriStr = uri.toString();
			if (uriStr.equals("room107://main#houseList")) {
				tabHost.setCurrentTab(1);
			}
			if (uriStr.equals("room107://messageList")) {
				tabHost.setCurrentTab(3);
			}
			String action = uri.getFragment();
			if (!TextUtils.isEmpty(action)) {
				for (int i = 0; i < tabClasses.length; i++) {
					Class tab = tabClasses[i];
					String simpleName = tab.getSimpleName().toLowerCase();
					if (simpleName.contains(action.toLowerCase())) {
						tabHost.setCurrentTab(i);
					}
				}
			}
		}

	}

	@Override
	public final TitleBarMode getTitleBarType() {
		return TitleBarMode.NONE;
	}

	/**
	 * Opens the add-house steps page at LOGIN access level.
	 */
	@OnClick(R.id.addLl)
	public void add() {
		SchemeRouter.openHtml(ApiPaths.ADD_HOUSE_PATH, "发房步骤", AccessLevel.LOGIN);
	}

	@Override
	public final void onLayoutReady() {
		super.onLayoutReady();
		inflater = LayoutInflater.from(this);
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// setup has to come before any addTab, and the fragments go into realtabcontent.
		tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		int tabCount = tabClasses.length;
		for (int i = 0; i < tabCount; i++) {
			TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabTitles[i]);
			View view = inflater.inflate(R.layout.item_main_tab_layout, null);
			ImageView tabIconIv = (ImageView) view.findViewById(R.id.tabIconIv);
			// Icon id 0 hides the icon but keeps its space, so the title lines up with the other
			// tabs.
			if (tabIcons[i] > 0) {
				tabIconIv.setImageResource(tabIcons[i]);
			} else {
				tabIconIv.setVisibility(View.INVISIBLE);// 占位
			}
			TextView tabTitleTv = (TextView) view.findViewById(R.id.tabTitleTv);
			tabTitleTv.setText(tabTitles[i]);
			tabSpec.setIndicator(view);
			tabHost.addTab(tabSpec, tabClasses[i], null);
		}
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				Logger.debug("MainActivity", "onTabChanged:" + tabId);
				// Any tab other than home sends a reddie request with empty HouseParams.
				if (!"首页".equals(tabId)) {
					// refresh the tab red dots
					PropertiesManager initializer = PropertiesManager.getInstance();
					ServiceApi.getInstance();
					HomeReddieListener listener = new HomeReddieListener(initializer);
					String url = ApiPaths.HOST + "/app/home/v3/reddie";
					HouseParams reddieParams = new HouseParams();
					RequestManager.getInstance().request(url, reddieParams, listener, false);
				}
			}
		});
		ViewGroup.LayoutParams params = mAddLl.getLayoutParams();
		// Five tabs share the screen, so one fifth gives the add button the width of one tab.
		params.width = GlobalParams.screenWidth / 5;
		mAddLl.setLayoutParams(params);
		handleIntent2(getIntent());
	}

	@Override
	protected final int getContainerId() {
		return 0;
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The first visible fragment in the manager's list receives the result; if none is visible
		// the result stops here.
		FragmentManager fragmentManager = getSupportFragmentManager();
		Fragment fragment = null;
		if (fragmentManager != null) {
			List<Fragment> fragments = fragmentManager.getFragments();
			if (!ListUtils.isEmpty(fragments)) {
				for (Fragment fragment2 : fragments) {
					if (fragment2.isVisible()) {
						fragment = fragment2;
						break;
					}
				}
			}
		}
		if (fragment != null) {
			fragment.onActivityResult(requestCode, resultCode, data);
		}

	}

	/**
	 * Time of the last back press that showed the exit toast; 0 until the first one.
	 */
	private long lastBackPressTime;

	@Override
	public void onBackPressed() {
		boolean consumed = false;
		// FragmentTabHost tags each tab's fragment with the tab tag, which here is the tab title.
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag());
		if (fragment != null) {
			if (fragment instanceof SearchResultFragment) {
				SearchResultFragment fragment2 = (SearchResultFragment) fragment;
				if (fragment2.mFilterView.isShown()) {
					fragment2.mFilterView.collapse();
					// Collapsing the filter also puts the title back to the current search
					// position.
					fragment2.centerTv.setText(fragment2.searchPosition);
					consumed = true;
				}
			}
		}
		if (!consumed) {
			long currentTimeMillis = System.currentTimeMillis();
			// A second press within 2000 ms exits: a press at 10000 shows the toast, one at 11500
			// exits, but one at 12500 would show the toast again and reset the time.
			if (currentTimeMillis - lastBackPressTime > 2000) {
				ViewUtils.showCustomToast("再按一次返回键回到桌面");
				lastBackPressTime = currentTimeMillis;
			} else {
				AppUtils.exitApp(this);
			}
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.activity_main);
	}

	/**
	 * Both home and reddie responses feed the same red dot update.
	 */
	public void onEvent(HomeData data) {
		if (RequestManager.isSuccess(data)) {
			updateTabRedDots(data.getHomeReddie());
		}
	}

	public void onEvent(HomeReddieData data) {
		if (RequestManager.isSuccess(data)) {
			updateTabRedDots(data.getHomeReddie());
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Re-applies deep-link tab selection when the running activity receives a new intent.
		handleIntent2(intent);
	}

	@Bind(R.id.addLl)
	LinearLayout mAddLl;

}
