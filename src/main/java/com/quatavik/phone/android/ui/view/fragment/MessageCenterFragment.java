/*
 * Message center card list. After layout inflation it shows the title, creates the presenter and
 * binds a fresh card list to the adapter. Messages are loaded through the presenter on every
 * resume and again on each onRefreshComplete2, so the presenter must exist before either runs.
 */
package com.quatavik.phone.android.ui.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.card.CardAdapter;

import java.util.ArrayList;

import unnamed.CardListView;
import unnamed.MessageCenterPresenter;

public class MessageCenterFragment extends CardListFragment implements CardListView {
    @Bind(2131362145)
    ListView mLv;
    @Bind(R.id.tv_title)
    TextView mTitleTv;

    private MessageCenterPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutResId = 2130903145;
    }

    @Override
    protected final void onLayoutInflated() {
        super.onLayoutInflated();

        mTitleTv.setText("消息中心");
        mTitleTv.setVisibility(View.VISIBLE);

        // Created here rather than in onCreate, so onResume relies on onLayoutInflated having run
        // first.
        presenter = new MessageCenterPresenter(this);

        cards = new ArrayList<>();
        cardAdapter = new CardAdapter(cards);
        mLv.setAdapter(cardAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();

        presenter.loadMessages();
    }

    @Override
    public final void onRefreshComplete2() {
        super.onRefreshComplete2();
        presenter.loadMessages();
    }

}
