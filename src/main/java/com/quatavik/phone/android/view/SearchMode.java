package com.quatavik.phone.android.view;

/**
 * Modes of SearchTitle: the filter summary shown or slid up out of sight.
 */
public final class SearchMode {
    public static final int EXPANDED = 0;
    public static final int COLLAPSED = 1;
}
