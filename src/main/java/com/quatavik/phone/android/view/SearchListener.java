package com.quatavik.phone.android.view;

/**
 * Hears the state of a SearchView, for example ViewState.CLOSED.
 */
public interface SearchListener {
    void onStateChanged(int state);
}
