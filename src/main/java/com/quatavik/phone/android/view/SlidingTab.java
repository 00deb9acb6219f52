/*
 * Shows a row of equal-width text tabs for a ViewPager, with an underline indicator. setViewPager
 * must be called after setTotalWidth and after the pager has its adapter. It reads the page count
 * and titles, works out tabWidth and adds one TextView per page. Tapping a tab moves the pager and
 * setSelectedTab recolours the labels. onPageScrolled stores the fractional page position, which
 * onDraw turns into the indicator's x range.
 */
package com.quatavik.phone.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatavik.phone.android.R;
import unnamed.ViewUtils;

public class SlidingTab extends LinearLayout implements View.OnClickListener {

    private int totalWidth;
    private int tabCount;
    private float tabWidth;
    private int position;
    private float positionOffset;
    private int tabHeight;

    private Paint indicatorPaint;
    private ViewPager pager;

    private Context context;

    public SlidingTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        tabHeight = ViewUtils.dipToPx(44);
        // LinearLayout skips onDraw by default, which would hide the indicator.
        setWillNotDraw(false);
    }

    public SlidingTab(Context context) {
        super(context);
        this.context = context;
        tabHeight = ViewUtils.dipToPx(44);
        setWillNotDraw(false);
        setFocusable(true);
    }

    private void addTabs() {
        // A width of 0 with weight 1 splits the row evenly. The same params object is shared by
        // every tab.
        LayoutParams params = new LayoutParams(0, tabHeight, 1);
        for (int i = 0; i < tabCount; ++i) {
            TextView view = new TextView(context);
            view.setLayoutParams(params);
            view.setOnClickListener(this);
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, ViewUtils.dipToPx(5), 0, 0);
            view.setTextSize(16);
            ViewUtils.scaleView(view);
            // Only the first tab starts in the highlight color.
            if (i == 0) {
                view.setTextColor(getResources().getColor(R.color.HoloOrangeLight));
            } else {
                view.setTextColor(getResources().getColor(R.color.DarkGray));
            }
            view.setText(pager.getAdapter().getPageTitle(i));
            addView(view);
        }
    }

    public final void setTotalWidth(int totalWidth) {
        this.totalWidth = totalWidth;
    }

    public final void onPageScrolled(int position, float positionOffset) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    public final void setViewPager(ViewPager pager) {
        this.pager = pager;
        removeAllViews();
        indicatorPaint = new Paint();
        indicatorPaint.setColor(getResources().getColor(R.color.HoloOrange));
        indicatorPaint.setStrokeWidth(ViewUtils.dipToPx(5));
        tabCount = this.pager.getAdapter().getCount();
        if (tabCount > 0) {
            // This uses integer division, so 1080 / 3 = 360. With no pages, tabWidth keeps its old
            // value and no tabs are added.
            tabWidth = totalWidth / tabCount;
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, tabHeight);
            setOrientation(LinearLayout.HORIZONTAL);
            setLayoutParams(params);
        }
        addTabs();
    }

    public final void setSelectedTab(int selected) {
        for (int i = 0; i < tabCount; ++i) {
            // Every child is assumed to be a tab TextView, as setViewPager leaves it.
            TextView view = (TextView) getChildAt(i);
            if (i == selected) {
                view.setTextColor(getResources().getColor(R.color.HoloOrangeLight));
            } else {
                view.setTextColor(getResources().getColor(R.color.DarkGray));
            }
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabCount; ++i) {
            View view = getChildAt(i);
            // The clicked view is matched by identity to find its page index, and the pager then
            // scrolls to that page with animation.
            if (view == v) {
                pager.setCurrentItem(i, true);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For example, position 1 and offset 0.5 with tabWidth 360 put the indicator from 540 to
        // 900 px.
        float offset = position + positionOffset;
        float startX = tabWidth * offset;
        float endX = startX + tabWidth;
        canvas.drawLine(startX, tabHeight, endX, tabHeight, indicatorPaint);
        // One Paint draws both colors, so the gray lines are drawn after the indicator and the
        // orange is restored for the next frame.
        indicatorPaint.setColor(getResources().getColor(R.color.Gray));
        canvas.drawLine(0, tabHeight, startX, tabHeight, indicatorPaint);
        canvas.drawLine(endX, tabHeight, getWidth(), tabHeight, indicatorPaint);
        indicatorPaint.setColor(getResources().getColor(R.color.HoloOrange));
    }
}
