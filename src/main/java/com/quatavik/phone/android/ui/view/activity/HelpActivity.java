/*
 * Customer service and help screen built on CardListActivity. onLayoutReady creates the presenter,
 * the shared card list and a CardAdapter over that list, then sets the adapter on the bound
 * ListView. refresh runs the base refresh and then asks the presenter to reload.
 */
package com.quatavik.phone.android.ui.view.activity;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.card.CardAdapter;

import java.util.ArrayList;

import unnamed.HelpCenterPresenter;
import unnamed.CardListView;

public class HelpActivity extends CardListActivity implements CardListView {

    @Bind(R.id.lv)
    ListView mLv;

    private HelpCenterPresenter presenter;

    @Override
    public final String getTitleText() {
        return "客服与帮助";
    }

    @Override
    public final void onLayoutReady() {
        super.onLayoutReady();
        presenter = new HelpCenterPresenter(this);
        // cards and adapter must be set here because CardListActivity's methods use both; the
        // adapter wraps this same list, so changes made in place show up.
        cards = new ArrayList<>();
        adapter = new CardAdapter(cards);
        mLv.setAdapter(adapter);
    }

    @Override
    public final void refresh() {
        super.refresh();
        presenter.refresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_help);
    }
}
