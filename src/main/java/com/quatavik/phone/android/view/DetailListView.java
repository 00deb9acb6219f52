/*
 * A ListView that hides itself when the user drags down by more than the system touch slop while
 * the list is scrolled to its top row. Each constructor registers the view as its own scroll
 * listener, so onScroll keeps firstVisibleItem current. onTouchEvent compares the down and up Y
 * positions against that value, sets the view to GONE and calls the optional HideListener.
 */
package com.quatavik.phone.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

import com.quatavik.phone.android.BaseApplication;
import unnamed.GlobalParams;

public class DetailListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * 触摸位置和缺省高度
     */
    private int touchDownY;
    private int touchUpY;
    public static Float defaultSize = GlobalParams.defaultSize;
    private int firstVisibleItem;

    public DetailListView(Context context) {
        super(context);
        setOnScrollListener(this);
    }

    public DetailListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    /**
     * The index goes straight to getChildAt, so it counts the currently attached rows from the
     * first visible one, not adapter positions. An index with no attached child is ignored.
     */
    public final void setChildVisibility(int position, int visible) {
        int top = position;
        View child = getChildAt(top);
        if (child != null) {
            child.setVisibility(visible);
        }
    }

    private HideListener hideListener;
    
    public final void setHideListener(HideListener l) {
        this.hideListener = l;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Cached for onTouchEvent. ListView keeps a single scroll listener, so if another listener
        // replaces this one the value stops updating.
        this.firstVisibleItem = firstVisibleItem;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                touchUpY = (int) event.getY();
                // A positive difference means a downward drag. With a slop of 16 px, down at 100
                // and up at 130 gives 30 > 16, which hides the list if row 0 is first visible. Up
                // at 110, or any upward drag, leaves it shown.
                if ((touchUpY - touchDownY) > (ViewConfiguration.get(BaseApplication.getInstance()).getScaledTouchSlop()) && firstVisibleItem == 0) {
                    // 自动隐藏
                    setVisibility(View.GONE);
                    if (hideListener != null) {
                        hideListener.onHide();
                    }
                }
                touchDownY = 0;
                touchUpY = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
            default:
                break;
        }
        // The event always reaches ListView as well, so the same gesture still scrolls or clicks
        // as usual.
        return super.onTouchEvent(event);
    }
}
