/*
 * Lets a SlidingPaneLayout share horizontal drags with scrollable children. onInterceptTouchEvent
 * remembers where each gesture began. On a move that started outside the edge slop while the pane
 * is closed, it asks canScroll whether a child under the finger can scroll by the distance moved
 * so far. If one can, it hands the parent a cancel copy so the pane gives up the drag; all other
 * events reach the parent unchanged.
 */
package com.quatavik.phone.android.widget;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.widget.SlidingPaneLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import unnamed.Logger;

public class PagerEnabledSlidingPaneLayout extends SlidingPaneLayout {

    private static final String tag = PagerEnabledSlidingPaneLayout.class.getSimpleName();

    public PagerEnabledSlidingPaneLayout(Context context) {
        this(context, null);
    }

    public PagerEnabledSlidingPaneLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private float edgeSlop;
    private float downX;

    public PagerEnabledSlidingPaneLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration config = ViewConfiguration.get(context);
        // A down inside this scaled edge margin skips the child check, so the parent handles that
        // drag as usual.
        edgeSlop = config.getScaledEdgeSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (MotionEventCompat.getActionMasked(ev)) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();
                if (downX > edgeSlop && !isOpen()) {
                    // With checkV false this layout itself is not tested, only its children. dx is
                    // signed from the down point: a down at 100 and a move to 60 gives -40.
                    if (canScroll(this, false, Math.round(x - downX), Math.round(x), Math.round(y))) {
                        // 子视图可以滚动时，交给面板一个取消事件的副本
                        MotionEvent e = MotionEvent.obtain(ev);
                        e.setAction(MotionEvent.ACTION_CANCEL);
                        return super.onInterceptTouchEvent(e);
                    }
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Logs the y coordinate of each touch before the pane handles it.
        Logger.debug(tag, "ev.getY:" + ev.getY());

        return super.onTouchEvent(ev);
    }
}
