/*
 * Shows a paged card list of messages of one type and lets the user delete or clear them from a
 * title-bar popup menu. onCreate only sets the layout. onLayoutReady then reads the intent's type
 * extra, wires the right icon, creates and registers the presenter, and attaches the card adapter,
 * so the presenter exists only from that point on. refresh asks the presenter for a fresh load,
 * and scrolling to the end asks for the next one. Delete and clear each run only after a
 * confirmation dialog, and only when the presenter has an emptyType.
 */
package com.quatavik.phone.android.ui.view.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.MenuItem;
import com.quatavik.phone.android.card.CardAdapter;
import com.quatavik.phone.android.widget.IconTextView;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.DialogCallback;
import unnamed.MessageClearCallback;
import unnamed.FetchByIdUseCase;
import unnamed.MessageSublistDeleteCallback;
import unnamed.FetchByIdAltUseCase;
import unnamed.MessageSublistPresenter;
import unnamed.MessageSublistView;
import unnamed.OnMenuItemClickListener;
import unnamed.PopupMenu;
import unnamed.TitleBarMode;
import unnamed.ViewUtils;

/**
 * 消息列表
 */
public class MessageSubListActivity extends CardListActivity implements MessageSublistView {
    @Bind(R.id.lv) ListView mLv;
    @Bind(R.id.titleBarRl) RelativeLayout mTitleRl;
    @Bind(2131362402) IconTextView mRightItv;
    /**
     * Created and registered in onLayoutReady and unregistered in onDestroy. The menu callbacks,
     * the scroll listener and refresh all read it.
     */
    MessageSublistPresenter presenter;

    /**
     * List type parsed from the intent's "type" extra. It stays 0 when the extra is missing or
     * empty, and getUserId returns it.
     */
    private int listType = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(2130903067);
    }

    @Override
    protected void onDestroy() {
        presenter.unregister();
        super.onDestroy();
    }

    @Override
    public void onTitleBarClick(View v, TitleBarMode mode) {
        super.onTitleBarClick(v, mode);
        // Only the right icon opens the popup, and other title-bar clicks get only the superclass
        // handling above. Menu item ids 0 and 1 select the two switch branches below.
        if (v.getId() == 2131362402) {
            PopupMenu popupMenu = new PopupMenu(this);
            popupMenu.addItem(0, 2131099684);
            popupMenu.addItem(1, 2131099681);
            popupMenu.onMenuItemClickListener = new OnMenuItemClickListener() {
                @Override
                public void onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case 0:
                            AppUtils.showDialog(MessageSubListActivity.this, null,
                                    getString(2131099685), getString(2131099756),
                                    getString(2131099718), new DialogCallback() {
                                        @Override
                                        public void onCancel(AlertDialog dialog) {
                                            dialog.dismiss();
                                            // In this dialog onCancel is the confirming branch: it
                                            // dismisses, then, if emptyType is set, runs the by-id
                                            // use case with the delete callback. onCancel2 only
                                            // dismisses.
                                            if (presenter.emptyType != null) {
                                                new FetchByIdUseCase(presenter.emptyType)
                                                        .subscribe(new MessageSublistDeleteCallback(presenter));
                                            }
                                        }

                                        @Override
                                        public void onCancel2(AlertDialog dialog) {
                                            dialog.dismiss();
                                        }
                                    });
                            break;
                        case 1:
                            AppUtils.showDialog(MessageSubListActivity.this, null,
                                    getString(2131099682), getString(2131099756),
                                    getString(2131099718), new DialogCallback() {
                                        @Override
                                        public void onCancel(AlertDialog dialog) {
                                            dialog.dismiss();
                                            // Same guard as the first item, but this branch runs
                                            // the alternate use case and reports to the clear
                                            // callback.
                                            if (presenter.emptyType != null) {
                                                new FetchByIdAltUseCase(presenter.emptyType)
                                                        .subscribe(new MessageClearCallback(presenter));
                                            }
                                        }

                                        @Override
                                        public void onCancel2(AlertDialog dialog) {
                                            dialog.dismiss();
                                        }
                                    });
                            break;
                        default:
                    }
                }
            };
            // The popup is anchored to the whole title bar layout, not to the icon that was
            // tapped.
            popupMenu.show(mTitleRl);
        }
    }

    @Override
    public String getTitleText() {
        Intent intent = getIntent();
        if (intent != null) {
            String title = intent.getStringExtra("title");
            if (!TextUtils.isEmpty(title)) {
                return title;
            }
        }
        // Fallback title used when there is no intent or its "title" extra is null or empty.
        return "\u6d88\u606f\u5217\u8868";
    }

    @Override
    public void onLayoutReady() {
        super.onLayoutReady();

        Intent intent = getIntent();
        if (intent != null) {
            String type = intent.getStringExtra("type");
            if (!TextUtils.isEmpty(type)) {
                // A non-numeric extra makes parseInt throw NumberFormatException here.
                listType = Integer.parseInt(type);
            }
        }

        ViewUtils.setIconText(mRightItv, "e642");
        mRightItv.setOnClickListener(this);
        // The presenter must be set before the scroll listener and refresh can run, since both
        // call it without a null check.
        presenter = new MessageSublistPresenter(this);
        presenter.register();

        // cards and adapter are superclass fields, and the list starts empty each time the layout
        // becomes ready.
        cards = new ArrayList<>();
        adapter = new CardAdapter(cards);
        mLv.setAdapter(adapter);
        mLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Loads more once scrolling stops with the last row on screen. With 20 rows
                    // getCount() - 1 is 19, so stopping while row 19 is visible calls load(false).
                    // An empty list also passes, because -1 >= -1.
                    if (mLv.getLastVisiblePosition() >= mLv.getCount() - 1) {
                        presenter.load(false);
                    }
                }
            }
        });
    }

    @Override
    public int getUserId() {
        // Returns the list type parsed in onLayoutReady, not a user record, and it is 0 until
        // then.
        return listType;
    }

    @Override
    public void refresh() {
        super.refresh();
        // Passes true, where the scroll listener passes false, after the superclass refresh has
        // run.
        presenter.load(true);
    }
}
