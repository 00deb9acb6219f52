package com.quatavik.phone.android.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.home.HomeCard;
import com.quatavik.phone.android.widget.IconTextView;
import com.quatavik.phone.android.widget.RedSpotTextView;

import java.util.List;

import unnamed.TextHelper;
import unnamed.ViewUtils;

/**
 * Rows of the legacy home list. TITLE and EMPTY rows are group headers and the trailing blank;
 * the other cards show icon, title, subtitle, a count (NUMBER) or an amount (MONEY), and a red
 * spot for news.
 */
public class HomeCardAdapter extends BaseAdapter {
    private List<HomeCard> cards;

    public HomeCardAdapter(List<HomeCard> cards) {
        this.cards = cards;
    }

    public HomeCard getCard(int position) {
        return cards.get(position);
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return HomeCard.HomeCardType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        Integer type = cards.get(position).getType();
        return type == null ? HomeCard.HomeCardType.NONE.ordinal() : type;
    }

    @Override
    public boolean isEnabled(int position) {
        int type = getItemViewType(position);
        return type != HomeCard.HomeCardType.TITLE.ordinal() && type != HomeCard.HomeCardType.EMPTY.ordinal();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeCard card = cards.get(position);
        HomeCard.HomeCardType type = HomeCard.HomeCardType.valueOf(getItemViewType(position));
        if (type == HomeCard.HomeCardType.TITLE || type == HomeCard.HomeCardType.EMPTY) {
            if (convertView == null) {
                convertView = View.inflate(ViewUtils.getContext(), R.layout.item_lv_home_title, null);
            }
            ((TextView) convertView.findViewById(R.id.item_home_title)).setText(card.getTitle());
            return convertView;
        }
        if (convertView == null) {
            convertView = View.inflate(ViewUtils.getContext(), R.layout.item_lv_home_card, null);
            IconTextView freshIcon = (IconTextView) convertView.findViewById(R.id.item_home_card_icon);
            freshIcon.setTag(R.id.item_home_card_icon, freshIcon.getTextColors());
        }
        IconTextView icon = (IconTextView) convertView.findViewById(R.id.item_home_card_icon);
        if (!TextUtils.isEmpty(card.getIcon())) {
            icon.setIcon(card.getIcon());
        } else {
            icon.setText("");
        }
        if (!TextUtils.isEmpty(card.getIconColor())) {
            icon.setTextColor(Color.parseColor(card.getIconColor()));
        } else {
            icon.setTextColor((ColorStateList) icon.getTag(R.id.item_home_card_icon));
        }
        ((TextView) convertView.findViewById(R.id.item_home_card_title)).setText(card.getTitle());
        ((TextView) convertView.findViewById(R.id.item_home_card_subtitle)).setText(card.getSubtitle());
        TextView value = (TextView) convertView.findViewById(R.id.item_home_card_value);
        if (type == HomeCard.HomeCardType.NUMBER) {
            value.setText(card.getValue() == null ? "" : String.valueOf(card.getValue()));
        } else if (type == HomeCard.HomeCardType.MONEY) {
            value.setText(TextHelper.formatMoneySpan(card.getValue()));
        } else {
            value.setText("");
        }
        ((RedSpotTextView) convertView.findViewById(R.id.item_home_card_spot))
                .setSpotVisibility(card.isNewUpdate() ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
