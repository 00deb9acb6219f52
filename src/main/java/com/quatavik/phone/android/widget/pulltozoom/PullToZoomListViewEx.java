package com.quatavik.phone.android.widget.pulltozoom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.quatavik.phone.android.R;

import unnamed.OnPLVScrollListener;

/**
 * ListView with a picture header (zoomView and headerView from the layout attributes). Pulling
 * down at the top stretches the header, which springs back on release; scrolling moves the
 * picture at half speed when parallax is on, and reports whether the header still shows below the
 * title bar (state 0) or has gone under it (state 1).
 */
public class PullToZoomListViewEx extends ListView implements AbsListView.OnScrollListener {
    private final FrameLayout headerContainer;
    private View zoomView;
    private boolean zoomEnabled = true;
    private boolean parallax = true;
    private int headerHeight;
    private float lastY = -1;
    private int titleState = -1;
    private OnPLVScrollListener plvScrollListener;

    public PullToZoomListViewEx(Context context) {
        this(context, null);
    }

    public PullToZoomListViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerContainer = new FrameLayout(context);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToZoomView);
            LayoutInflater inflater = LayoutInflater.from(context);
            int zoomViewId = a.getResourceId(R.styleable.PullToZoomView_zoomView, 0);
            if (zoomViewId > 0) {
                zoomView = inflater.inflate(zoomViewId, headerContainer, false);
                headerContainer.addView(zoomView);
            }
            int headerViewId = a.getResourceId(R.styleable.PullToZoomView_headerView, 0);
            if (headerViewId > 0) {
                headerContainer.addView(inflater.inflate(headerViewId, headerContainer, false));
            }
            parallax = a.getBoolean(R.styleable.PullToZoomView_isHeaderParallax, true);
            a.recycle();
        }
        addHeaderView(headerContainer);
        setOnScrollListener(this);
    }

    public View getHeaderView() {
        return headerContainer;
    }

    public void setHeaderLayoutParams(AbsListView.LayoutParams lp) {
        headerHeight = lp.height;
        headerContainer.setLayoutParams(lp);
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
    }

    public void setParallax(boolean parallax) {
        this.parallax = parallax;
    }

    public void setOnPLVScrollListener(OnPLVScrollListener listener) {
        this.plvScrollListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (zoomEnabled && headerHeight > 0) {
            AbsListView.LayoutParams lp = (AbsListView.LayoutParams) headerContainer.getLayoutParams();
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dy = ev.getY() - lastY;
                    lastY = ev.getY();
                    // At the very top a downward drag stretches the header by half the distance.
                    if (getFirstVisiblePosition() == 0 && headerContainer.getTop() >= 0
                            && (dy > 0 || lp.height > headerHeight)) {
                        lp.height = Math.max(headerHeight, lp.height + (int) (dy / 2));
                        headerContainer.setLayoutParams(lp);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (lp.height > headerHeight) {
                        springBack(lp);
                    }
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void springBack(final AbsListView.LayoutParams lp) {
        ValueAnimator animator = ValueAnimator.ofInt(lp.height, headerHeight);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lp.height = (Integer) animation.getAnimatedValue();
                headerContainer.setLayoutParams(lp);
            }
        });
        animator.start();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int top = firstVisibleItem == 0 ? headerContainer.getTop() : -headerContainer.getHeight();
        if (parallax && zoomView != null && firstVisibleItem == 0) {
            zoomView.setTranslationY(-top / 2f);
        }
        int titleBarHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        int state = firstVisibleItem == 0 && headerContainer.getBottom() > titleBarHeight ? 0 : 1;
        if (state != titleState) {
            titleState = state;
            if (plvScrollListener != null) {
                plvScrollListener.onTitleStateChanged(state);
            }
        }
    }
}
