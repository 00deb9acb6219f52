// Stand-in for jfeinstein10's SlidingMenu (not served by Maven Central): a layout holding a menu under its
// content; showing the menu slides the content aside, showing the content slides it back. Written from its
// callers: the close listener hears the close begin, the closed listener hears it end (on the next message).
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public interface OnCloseListener {
        void onClose();
    }

    public interface OnClosedListener {
        void onClosed();
    }

    private View menu;
    private View content;
    private boolean menuShowing;
    private OnCloseListener closeListener;
    private OnClosedListener closedListener;

    public SlidingMenu(Context context) {
        super(context);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenu(View view) {
        if (menu != null) removeView(menu);
        menu = view;
        addView(view, 0);
        view.setVisibility(menuShowing ? VISIBLE : INVISIBLE);
    }

    public void setContent(View view) {
        if (content != null) removeView(content);
        content = view;
        addView(view);
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void showMenu(boolean animate) {
        menuShowing = true;
        if (menu != null) menu.setVisibility(VISIBLE);
        if (content != null) content.setTranslationX(getWidth() * 0.8f);
    }

    public void showContent(boolean animate) {
        if (!menuShowing) return;
        menuShowing = false;
        if (closeListener != null) closeListener.onClose();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (content != null) content.setTranslationX(0);
                if (menu != null) menu.setVisibility(INVISIBLE);
                if (closedListener != null) closedListener.onClosed();
            }
        });
    }

    public void toggle(boolean animate) {
        if (menuShowing) showContent(animate);
        else showMenu(animate);
    }

    public void toggle() {
        toggle(true);
    }

    // This stand-in has no drag gesture, so there is nothing for an ignored view to be kept out of.
    public void addIgnoredView(View view) {
    }

    public void setOnCloseListener(OnCloseListener listener) {
        closeListener = listener;
    }

    public void setOnClosedListener(OnClosedListener listener) {
        closedListener = listener;
    }
}
