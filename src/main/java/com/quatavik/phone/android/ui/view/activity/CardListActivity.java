/*
 * Base activity for card lists. It holds the card list and its adapter, which subclasses must
 * create, changes the list in place and then tells the adapter to redraw. showTotalCount, reached
 * from the remove-card broadcast, drops cards whose effectIds contain the given id. appendCards
 * adds a page, clearing the list first on pull; onRefreshComplete empties it; onLoadSuccess calls
 * cleanReddie on every card.
 */
package com.quatavik.phone.android.ui.view.activity;

import com.quatavik.phone.android.BaseApplication;
import com.quatavik.phone.android.activity.BaseActivity;
import com.quatavik.phone.android.card.CardAdapter;
import com.quatavik.phone.android.card.bean.BasicCard;

import java.util.Iterator;
import java.util.List;

import unnamed.CardListView;
import unnamed.ListUtils;
import unnamed.Logger;

/**
 * <pre>
 *      desc   : 客服与帮助等主要显示CardView的列表页面基类
 * </pre>
 */
public class CardListActivity extends BaseActivity implements CardListView {
    CardAdapter adapter;
    List<BasicCard> cards;

    @Override
    public final void showTotalCount(Long id) {
        Logger.debug(simpleName, "cardId:" + id);

        // Does nothing while the list or adapter is not set up, or when this activity is not the
        // current one, so only the list in front changes.
        if (cards == null
                || adapter == null
                || this != BaseApplication.currentActivity) {
            return;
        }
        // Iterator.remove deletes during the walk without a ConcurrentModificationException.
        // Example: with card A (effectIds [3, 7]) and card B ([5]), id 7 removes A and keeps B.
        Iterator<BasicCard> iterator = cards.iterator();
        while (iterator.hasNext()) {
            BasicCard basicCard = iterator.next();
            if (basicCard != null && !ListUtils.isEmpty(basicCard.effectIds) && basicCard.effectIds.contains(id)) {
                iterator.remove();
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void appendCards(List<BasicCard> cards, boolean isPull) {
        // With isPull true the new page replaces the list; with false it is appended after the
        // existing cards.
        if (isPull) {
            this.cards.clear();
        }
        this.cards.addAll(cards);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onRefreshComplete() {
        cards.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onLoadSuccess() {
        for (BasicCard bc : cards) {
            bc.cleanReddie();
        }
        adapter.notifyDataSetChanged();
    }
}
