package com.quatavik.phone.android.adapter.usercenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.card.old.WalletCard;
import com.quatavik.phone.android.widget.IconTextView;
import com.quatavik.phone.android.widget.RedSpotTextView;

import java.util.List;

import unnamed.TextHelper;
import unnamed.ViewUtils;

/**
 * Rows of the wallet (coupon, balance): icon, name, amount and a red spot for news.
 */
public class WalletAdapter extends BaseAdapter {
    private List<WalletCard> walletItems;

    public WalletAdapter(List<WalletCard> walletItems) {
        this.walletItems = walletItems;
    }

    @Override
    public int getCount() {
        return walletItems.size();
    }

    @Override
    public Object getItem(int position) {
        return walletItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(ViewUtils.getContext(), R.layout.item_lv_wallet, null);
        }
        WalletCard item = walletItems.get(position);
        IconTextView icon = (IconTextView) convertView.findViewById(R.id.wallet_item_icon);
        icon.setIcon(item.getIcon());
        icon.setTextColor(item.getColor());
        ((TextView) convertView.findViewById(R.id.wallet_item_type)).setText(item.getType());
        ((TextView) convertView.findViewById(R.id.wallet_item_amount)).setText(TextHelper.formatMoneySpan(item.getAmount()));
        ((RedSpotTextView) convertView.findViewById(R.id.wallet_item_red_spot))
                .setSpotVisibility(item.isNewUpdate() ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
