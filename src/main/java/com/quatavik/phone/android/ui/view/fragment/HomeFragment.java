/*
 * Home card list. After layout inflation it creates the presenter, the list and the adapter, and
 * listens to its own ListView's scrolling. onScroll records the visible position range, and when
 * scrolling stops the cards in that range get hardWork. During a fling or touch scroll, the
 * adapter's isScrolling flag is set. onRefreshComplete2 subscribes a HomeCallback to the
 * presenter's request.
 */
package com.quatavik.phone.android.ui.view.fragment;

import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.Bind;

import com.quatavik.phone.android.card.CardAdapter;
import com.quatavik.phone.android.card.view.BasicCardView;

import java.util.ArrayList;

import unnamed.CardListView;
import unnamed.HomePresenter;
import unnamed.HomeCallback;
import unnamed.Logger;

public class HomeFragment extends CardListFragment
        implements AbsListView.OnScrollListener, CardListView {
    @Bind(2131362082)
    ListView mLv;

    private HomePresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutResId = 2130903133;
    }

    @Override
    protected final void onLayoutInflated() {
        super.onLayoutInflated();

        // The presenter must exist before onRefreshComplete2 runs, because that method reads
        // presenter.request.
        presenter = new HomePresenter(this);

        cards = new ArrayList<>();
        cardAdapter = new CardAdapter(cards);
        mLv.setAdapter(cardAdapter);
        mLv.setOnScrollListener(this);
    }

    @Override
    public final void onRefreshComplete2() {
        super.onRefreshComplete2();
        presenter.request.subscribe(new HomeCallback(presenter));
    }

    /**
     * Visible range as list positions, with the first inclusive and the last exclusive.
     */
    private int firstVisibleItem, lastVisibleItem;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        // Example: first 3 with 4 visible gives last 7, covering positions 3 to 6.
        this.lastVisibleItem = firstVisibleItem + visibleItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // True for fling and touch scroll, false only when idle.
        cardAdapter.isScrolling = scrollState != SCROLL_STATE_IDLE;
        switch (scrollState) {
            case SCROLL_STATE_IDLE:

                Logger.debug(className, "doVisiableCardHardWord");

                // advances the stored first visible position while the visible cards do their work
                while (firstVisibleItem < lastVisibleItem) {

                    // Card views are looked up by a tag equal to their position as an Integer, so
                    // the adapter must tag them that way. The loop consumes the stored first
                    // position, so a second idle event with no onScroll in between finds first
                    // equal to last and does nothing.
                    BasicCardView cardView = (BasicCardView) mLv.findViewWithTag(firstVisibleItem);
                    cardView.hardWork(cards.get(firstVisibleItem));
                    firstVisibleItem++;
                }
                break;
            case SCROLL_STATE_FLING:
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                break;
        }

    }
}
