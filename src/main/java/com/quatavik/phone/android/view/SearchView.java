package com.quatavik.phone.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatavik.phone.android.R;

import unnamed.PrefsStore;

/**
 * Keyword bar of the search screen. Finishing the input from the keyboard hides it and reports
 * ViewState.CLOSED.
 */
public class SearchView extends LinearLayout implements TextView.OnEditorActionListener {
    private EditText keywordInput;
    private SearchListener searchListener;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_search, this);
        keywordInput = (EditText) findViewById(R.id.search_keyword);
        keywordInput.setOnEditorActionListener(this);
    }

    /**
     * Starts from the last searched positions, the same ones the search title shows.
     */
    public void initInput() {
        String positions = PrefsStore.getString2("search_positions");
        keywordInput.setText(positions == null ? "" : positions.replaceAll("\\|", " "));
    }

    public String getKeyword() {
        return keywordInput.getText().toString().trim();
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(keywordInput.getWindowToken(), 0);
    }

    public void setSearchListener(SearchListener listener) {
        this.searchListener = listener;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
            hideKeyboard();
            if (searchListener != null) {
                searchListener.onStateChanged(ViewState.CLOSED);
            }
            return true;
        }
        return false;
    }
}
