package com.quatavik.phone.android.view;

/**
 * States reported to a SearchListener.
 */
public final class ViewState {
    /** The keyword input was closed: editing finished and the keyboard hidden. */
    public static final int CLOSED = 4;
}
