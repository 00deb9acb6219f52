/*
 * Shows a full-screen guide of four swipeable pages whose pager, header and footer backgrounds
 * fade through four resource colors as the user swipes, with one button leading to login and one
 * to the main screen. onCreate loads the colors, fills the pager with the four guide fragments,
 * binds the circle indicator to it, and registers this activity for page events through the
 * indicator. onPageScrolled picks the color pair for the current page and blends it by the scroll
 * offset. onResume opens the main screen and finishes whenever GlobalParams.isLogin2() is true.
 */
package com.quatavik.phone.android.activity;

import android.animation.ArgbEvaluator;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.adapter.BaseFragmentPagerAdapter;
import com.quatavik.phone.android.fragment.BaseFragment;
import com.quatavik.phone.android.fragment.guide.FirstFragment;
import com.quatavik.phone.android.fragment.guide.FourthFragment;
import com.quatavik.phone.android.fragment.guide.SecondFragment;
import com.quatavik.phone.android.fragment.guide.ThirdFragment;
import com.zanlabs.widget.infiniteviewpager.indicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import unnamed.GlobalParams;
import unnamed.PrefsStore;
import unnamed.SchemeRouter;
import unnamed.TitleBarMode;

public class GuideActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener {
	private ViewPager viewPager;
	private CirclePageIndicator indicator;
	private LinearLayout headerLayout, footerLayout;
	/**
	 * Color stops loaded once in onCreate; page 0 fades start to mid1, page 1 mid1 to mid2, page 2
	 * mid2 to end.
	 */
	private int colorStart, colorMid1, colorMid2, colorEnd;

	@Override
	public final TitleBarMode getTitleBarType() {
		return TitleBarMode.NONE;
	}

	@Override
	protected final int getContainerId() {
		return 0;
	}

	/**
	 * The login button clears the need_showcase preference and opens login without finishing, so
	 * the guide stays underneath and its onResume check runs on return; the skip button opens main
	 * and finishes right away.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.startLoginTv:// 登录
			PrefsStore.putBoolean("need_showcase", false);
			SchemeRouter.openScheme("room107://userLogin");
			break;
		case R.id.startPlayTv:// 跳过看看
			SchemeRouter.openScheme("room107://main");
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Hides the status bar for the whole guide.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setLayout(R.layout.activity_guid);
		colorStart = getResources().getColor(R.color.guid_colorStart);
		colorMid1 = getResources().getColor(R.color.guid_colorMid1);
		colorMid2 = getResources().getColor(R.color.guid_colorMid2);
		colorEnd = getResources().getColor(R.color.guid_colorEnd);
		viewPager = (ViewPager) findViewById(R.id.vp);
		List<BaseFragment> fragments = new ArrayList<BaseFragment>();
		fragments.add(new FirstFragment());
		fragments.add(new SecondFragment());
		fragments.add(new ThirdFragment());
		fragments.add(new FourthFragment());
		// Page order here fixes the indexes that onPageScrolled switches on, so adding or
		// reordering pages needs a matching case there.
		BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments, null);
		viewPager.setAdapter(adapter);
		indicator = (CirclePageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(viewPager);
		// Page events reach this activity through the indicator, which was bound to the pager on
		// the line above.
		indicator.setOnPageChangeListener(this);
		headerLayout = (LinearLayout) findViewById(R.id.headerLayout);
		footerLayout = (LinearLayout) findViewById(R.id.footerLayout);
		TextView startLoginTv = (TextView) findViewById(R.id.startLoginTv);
		startLoginTv.setOnClickListener(this);
		TextView startPlayTv = (TextView) findViewById(R.id.startPlayTv);
		startPlayTv.setOnClickListener(this);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	/**
	 * While moving from page position to position + 1, positionOffset runs from 0 to 1 and
	 * ArgbEvaluator blends each color channel by it; at position 1 with offset 0.5 all three views
	 * get the color halfway between colorMid1 and colorMid2.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		ArgbEvaluator evaluator = new ArgbEvaluator();
		switch (position) {
		case 0:
			int color1 = (Integer) evaluator.evaluate(positionOffset, colorStart, colorMid1);
			viewPager.setBackgroundColor(color1);
			headerLayout.setBackgroundColor(color1);
			footerLayout.setBackgroundColor(color1);
			break;
		case 1:
			int color2 = (Integer) evaluator.evaluate(positionOffset, colorMid1, colorMid2);
			viewPager.setBackgroundColor(color2);
			headerLayout.setBackgroundColor(color2);
			footerLayout.setBackgroundColor(color2);
			break;
		case 2:
			int color3 = (Integer) evaluator.evaluate(positionOffset, colorMid2, colorEnd);
			viewPager.setBackgroundColor(color3);
			headerLayout.setBackgroundColor(color3);
			footerLayout.setBackgroundColor(color3);
			break;
		case 3:
			// The last page has no page after it, so both ends are colorEnd and the color stays
			// fixed.
			int color4 = (Integer) evaluator.evaluate(positionOffset, colorEnd, colorEnd);
			viewPager.setBackgroundColor(color4);
			headerLayout.setBackgroundColor(color4);
			footerLayout.setBackgroundColor(color4);
			break;
		}
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The login button leaves the guide running, so this check on each resume is what closes
		// it once isLogin2() reports true.
		if (GlobalParams.isLogin2()) {
			SchemeRouter.openScheme("room107://main");
			finish();
		}
	}
}
