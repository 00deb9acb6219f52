/*
 * Base for the card-list screens. It holds a card list and its adapter, both created by
 * subclasses, and edits that list in place on the CardListView callbacks, notifying the adapter
 * after each change. Each callback returns early while either field is still null, so calls that
 * arrive before a subclass has built its list are dropped.
 */
package com.quatavik.phone.android.ui.view.fragment;

import com.quatavik.phone.android.BaseApplication;
import com.quatavik.phone.android.card.CardAdapter;
import com.quatavik.phone.android.card.bean.BasicCard;
import com.quatavik.phone.android.fragment.BaseFragment;

import java.util.Iterator;
import java.util.List;

import unnamed.CardListView;
import unnamed.ListUtils;
import unnamed.Logger;

public class CardListFragment extends BaseFragment implements CardListView {

    /**
     * Null until a subclass assigns it. Each subclass passes this same list to CardAdapter, so
     * edits here change its contents rather than replacing the list.
     */
    List<BasicCard> cards;
    CardAdapter cardAdapter;

    @Override
    public final void showTotalCount(Long effectId) {
        Logger.debug(className, "cardId:" + effectId);
        // The update is skipped unless this fragment is attached, visible and hosted by the
        // current activity.
        if (cards == null || cardAdapter == null || getActivity() == null
                || getActivity() != BaseApplication.currentActivity
                || !isAdded() || !isVisible()) {
            return;
        }

        // Removes each non-null card whose effectIds contain effectId, using the iterator so
        // removal during the walk is allowed. For example, with effectId 7 a card with [5, 7] is
        // removed, while a card with [] and a null entry both stay.
        Iterator<BasicCard> iterator = cards.iterator();
        while (iterator.hasNext()) {
            BasicCard card = iterator.next();
            if (card != null) {
                if (!ListUtils.isEmpty(card.effectIds) && card.effectIds.contains(effectId)) {
                    iterator.remove();
                }
            }
        }
        cardAdapter.notifyDataSetChanged();
    }

    @Override
    public final void appendCards(List<BasicCard> cards, boolean clear) {
        if (this.cards == null || cardAdapter == null) {
            return;
        }

        // A clearing append also resets the adapter's scrolling flag before the new cards are
        // added.
        if (clear) {
            this.cards.clear();
            this.cardAdapter.isScrolling = false;
        }

        this.cards.addAll(cards);
        this.cardAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onRefreshComplete() {
        if (cards == null || cardAdapter == null) {
            return;
        }
        cards.clear();
        cardAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onLoadSuccess() {
        if (cards == null || cardAdapter == null) {
            return;
        }

        for (BasicCard card : cards) {
            card.cleanReddie();
        }
        cardAdapter.notifyDataSetChanged();
    }
}
