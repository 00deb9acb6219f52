/*
 * Feeds a list of cards into a list view: each card's type picks a view from CardFactory, recycled
 * views of the same type are reused, and the view is filled with the card's data. Type count and
 * per-item type both come from CardType, so recycled views only return to cards of matching type.
 * Costly filling is skipped while the isScrolling flag is true.
 */
package com.quatavik.phone.android.card;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quatavik.phone.android.card.bean.BasicCard;
import com.quatavik.phone.android.card.bean.BasicCard.CardType;
import com.quatavik.phone.android.card.view.BasicCardView;

import java.util.List;

import unnamed.Logger;
import unnamed.ViewUtils;

/**
 * 卡片列表Adapter
 *
 */
public class CardAdapter extends BaseAdapter {
    List<BasicCard> mList;

    /**
     * 是否在滑动
     */
    public boolean isScrolling = false;

    public CardAdapter(List<BasicCard> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public BasicCard getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as id, so ids do not follow a card when the list changes order.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns an ordinal, which lies in 0 to getViewTypeCount minus 1 as the adapter contract
        // needs.
        return CardType.valueOf(getItem(position).type.intValue()).ordinal();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BasicCard basicCard = getItem(position);
        BasicCardView basicCardView = null;
        View result = null;

        CardType cardType = CardType.valueOf(basicCard.type.intValue());
        if (convertView == null) {
            Logger.debug("CardAdapter", "convertView == null");
            // 如果初始进入屏幕，或者有以前的view dereference之后，重新创建view
            basicCardView = CardFactory.getInstance().getCardView(cardType);
            result = basicCardView;
        } else if (convertView instanceof BasicCardView) {
            Logger.debug("CardAdapter", "convertView != null");
            // 如果页面滑动，则复用已有的basicCardView
            basicCardView = (BasicCardView) convertView;
            result = basicCardView;
        }

        // result stays null when the factory has no view for the type or the recycled view is not
        // a card view; that case returns an empty TextView.
        if (result != null) {
        	// 更新卡片信息
            basicCardView.update(basicCard);
            basicCardView.setTag(position);
            if (!isScrolling) {
                // 只有当页面不滑动的时候才进行heavy item的设置
                basicCardView.hardWork(basicCard);
            }
        } else {
    		// 空的textView没有实际意义了
            result = new TextView(ViewUtils.getContext());
        }
        return result;
    }

    @Override
    public int getViewTypeCount() {
    	// return Enum CardType's count
        return CardType.values().length;
    }

}
