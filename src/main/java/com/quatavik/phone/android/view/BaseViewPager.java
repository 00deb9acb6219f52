/*
 * ViewPager whose finger swiping can be switched off with setTouchLocked, while page changes made
 * in code through setCurrentItem still run; the scroll and page-setting overrides only pass
 * through to ViewPager.
 */
package com.quatavik.phone.android.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class BaseViewPager extends ViewPager {
    /**
     * False by default, so the pager handles swipes until a caller locks it.
     */
    private boolean touchLocked = false;
    private static final String TAG = BaseViewPager.class.getSimpleName();

    public BaseViewPager(Context context) {
        super(context);
    }

    public BaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setTouchLocked(boolean touchLocked) {
        this.touchLocked = touchLocked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false while locked means the pager neither intercepts a child's gesture nor
        // consumes its own, so touches go to the children or back up to the parent.
        return this.touchLocked ? false : super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return this.touchLocked ? false : super.onTouchEvent(event);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }
}
