/*
 * Tab strip for a ViewPager: setViewPage builds one equally weighted label per adapter page, and
 * onDraw paints an underline whose highlighted segment sits where setOffset places it.
 * setTotalWidth has to come before setViewPage, because the segment width is computed once there
 * from the stored total. Clicking a label moves the pager to that page with smooth scrolling.
 * setOffset and setTextColor only update state and text colors, so they must be called from
 * outside as the pager moves.
 */
package com.quatavik.phone.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.bugly.crashreport.CrashReport;

import unnamed.ViewUtils;

public class SlidingTab extends LinearLayout implements View.OnClickListener {

    private Context context;

    private ViewPager viewPager;

    private int pageCount;

    private float itemWidth;

    private int offsetPage;

    private float offsetPercent;

    private int totalWidth;

    private Paint paint;

    private int tabHeight = ViewUtils.dipToPx(44);

    public SlidingTab(Context context) {
        super(context);
        this.context = context;
        // ViewGroups skip onDraw by default; clearing this flag lets the underline be drawn.
        this.setWillNotDraw(false);
        this.setFocusable(true);
        this.setBackgroundColor(getResources().getColor(2131230739));

        paint = new Paint();
        paint.setColor(getResources().getColor(2131230734));
        paint.setStrokeWidth(ViewUtils.dipToPx(2));
    }

    public SlidingTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.setWillNotDraw(false);
        this.setBackgroundColor(getResources().getColor(2131230739));

        paint = new Paint();
        paint.setColor(getResources().getColor(2131230734));
        paint.setStrokeWidth(ViewUtils.dipToPx(2));
    }

    private void addTabs() {
        // One params object is shared by every label: zero width with weight 1 splits the row
        // evenly.
        LayoutParams params = new LayoutParams(0, tabHeight, 1f);
        for (int i = 0; i < pageCount; i++) {
            TextView tv = new TextView(context);
            tv.setLayoutParams(params);
            tv.setOnClickListener(this);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, ViewUtils.dipToPx(5), 0, 0);
            tv.setTextSize(14);
            if (i == 0) {
                tv.setTextColor(getResources().getColor(2131230773));
            } else {
                tv.setTextColor(getResources().getColor(2131230770));
            }
            // The pager must already have an adapter when tabs are built.
            tv.setText(viewPager.getAdapter().getPageTitle(i));
            addView(tv);
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < pageCount; i++) {
            // Compares by identity against the first pageCount children to find the clicked index.
            if (getChildAt(i) == v) {
                viewPager.setCurrentItem(i, true);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            if (paint != null) {
                float offset = offsetPage + offsetPercent;
                // Example: itemWidth 270, page 1, offset 0.5 gives a segment from 405 to 675.
                float fromX = itemWidth * offset;

                float toX = fromX + itemWidth;

                canvas.drawLine(fromX, tabHeight, toX, tabHeight, paint);

                // The shared paint is switched to the baseline color for the parts left and right
                // of the segment. It is then set back, so the next draw starts with the highlight
                // color.
                paint.setColor(getResources().getColor(2131230729));
                canvas.drawLine(0, tabHeight, fromX, tabHeight, paint);
                canvas.drawLine(toX, tabHeight, getWidth(), tabHeight, paint);
                paint.setColor(getResources().getColor(2131230734));
            }
        } catch (Throwable e) {
            // Draw failures are printed and reported through CrashReport instead of propagating.
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public void setOffset(int pageIndex, float offsetPercent) {
        this.offsetPage = pageIndex;
        this.offsetPercent = offsetPercent;
        this.invalidate();
    }

    public void setTextColor(int pageIndex) {
        for (int i = 0; i < pageCount; i++) {
            TextView tv = (TextView) this.getChildAt(i);
            if (i == pageIndex) {
                tv.setTextColor(getResources().getColor(2131230773));
            } else {
                tv.setTextColor(getResources().getColor(2131230770));
            }
        }
    }

    public void setTotalWidth(int width) {
        totalWidth = width;
    }

    public void setViewPage(ViewPager viewPager) {
        this.viewPager = viewPager;
        removeAllViews();
        pageCount = this.viewPager.getAdapter().getCount();
        if (pageCount > 0) {
            // Integer division: 1080 / 7 gives 154 and drops the remainder, so the segments may
            // not reach the right edge.
            itemWidth = totalWidth / pageCount;
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, tabHeight);
            setOrientation(LinearLayout.HORIZONTAL);
            setLayoutParams(params);
        }

        // With a page count of zero, no labels are added and itemWidth keeps its previous value.
        addTabs();
    }
}
