/*
 * Presenter for card list screens. On top of its base registration, it listens for the
 * "com.107room.receiver.removecard" broadcast and forwards the long "id" extra to the view's
 * showTotalCount. register creates the receiver and registers it on the context from ViewUtils,
 * and unregister removes it, so the two must be called as a pair with register first.
 */
package com.quatavik.phone.android.ui.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import unnamed.BusPresenter;
import unnamed.CardListView;
import unnamed.Logger;
import unnamed.ViewUtils;

public class CardListPresenter extends BusPresenter {
    public CardListView view;
    private RemoveCardReceiver removeCardReceiver;

    public CardListPresenter(CardListView view) {
        super(view);
        this.view = view;
    }

    @Override
    public final void register() {
        super.register();

        // Each register builds a new receiver; the field keeps the latest one so unregister
        // removes that same instance.
        removeCardReceiver = new RemoveCardReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.107room.receiver.removecard");
        ViewUtils.getContext().registerReceiver(removeCardReceiver, intentFilter);
    }

    @Override
    public final void unregister() {
        // The receiver is removed before the base unregister, the reverse of the order used in
        // register.
        ViewUtils.getContext().unregisterReceiver(removeCardReceiver);
        super.unregister();
    }

    /**
     *  <pre>
     *      desc: CardListActivity统一处理删除Card的Receiver
     *  </pre>
     */
    public class RemoveCardReceiver extends BroadcastReceiver {
        /**
         * Holds the presenter explicitly so onReceive can reach the view that was passed to the
         * constructor.
         */
        private CardListPresenter presenter;

        public RemoveCardReceiver(CardListPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.debug("CardListPresenter", "RemoveCardReceiver onReceive");

            if (intent != null) {
                // -1 marks a missing extra, so an id of -1 can never be forwarded.
                long id = intent.getLongExtra("id", -1);
                if (id != -1) {
                    presenter.view.showTotalCount(id);
                }
            }
        }
    }
}
