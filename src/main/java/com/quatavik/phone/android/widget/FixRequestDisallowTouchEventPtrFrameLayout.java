/*
 * Lets a child that has asked its parents not to intercept touches keep the rest of the gesture
 * from the pull-to-refresh handling. While that request stands, events go through
 * dispatchTouchEventSupper and skip PtrFrameLayout's own dispatch. Each new ACTION_DOWN clears the
 * request.
 */
package com.quatavik.phone.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 子 View 请求禁止拦截触摸事件时，绕过下拉刷新的触摸处理
 */
public class FixRequestDisallowTouchEventPtrFrameLayout extends PtrFrameLayout {
    /**
     * Holds the last value a child passed to requestDisallowInterceptTouchEvent. It is cleared when
     * a new gesture starts.
     */
    private boolean mDisallowIntercept = false;

    public FixRequestDisallowTouchEventPtrFrameLayout(Context context) {
        super(context);
    }

    public FixRequestDisallowTouchEventPtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixRequestDisallowTouchEventPtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The request applies only to the gesture in which it was made, so each new touch-down
            // starts with normal pull-to-refresh handling.
            mDisallowIntercept = false;
        }
        return mDisallowIntercept ? dispatchTouchEventSupper(event) : super.dispatchTouchEvent(event);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        mDisallowIntercept = disallowIntercept;
        // Also passed to the base class so that ancestors receive the request as usual.
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }
}
