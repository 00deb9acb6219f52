/*
 * Renders a GroupCardOne as child card views under rootLL. update keeps the first two children and
 * drops the rest. For each child bean it then asks CardFactory for a view by type, updates that
 * view, adds it and inflates an extra layout after it. With no skip flag, every update rebuilds
 * the children. hardWork is forwarded to each child that is a card view.
 */
package com.quatavik.phone.android.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.card.CardFactory;
import com.quatavik.phone.android.card.bean.BasicCard;
import com.quatavik.phone.android.card.bean.GroupCardOne;

import java.util.List;

import unnamed.ViewUtils;

public class GroupCardOneView extends BasicCardView {
    @Bind(R.id.ll_root)
    LinearLayout rootLL;

    boolean isUpdate = false;

    public GroupCardOneView(Context context) {
        super(context);
    }

    public GroupCardOneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupCardOneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return 2130903097;
    }

    @Override
    public void update(BasicCard card) {
        super.update(card);
        // When the card is of another type, the base update has already applied padding,
        // background and click handlers before this return.
        if (!(card instanceof GroupCardOne))
            return;
        GroupCardOne groupCard = (GroupCardOne) card;
        List<BasicCard> cardBeans = groupCard.cardBeans;

        int childCount = rootLL.getChildCount();
        if (childCount > 2) {
            // remove old views
            for (int ii = childCount - 1; ii >= 2; --ii) { // the first two children are kept
                View view = rootLL.getChildAt(ii);
                if (view != null) {
                    rootLL.removeView(view);
                }
            }
        }
        for (BasicCard basicCard : cardBeans) {
            int type = basicCard.type;
            BasicCardView cardView = CardFactory.getInstance().getCardView(BasicCard.CardType.valueOf(type));
            // A type with no view is skipped, and no extra layout is inflated for it.
            if(cardView != null) {
                cardView.update(basicCard);
                rootLL.addView(cardView);
                inflate(ViewUtils.getContext(), 2130903098, rootLL);
            }
        }

    }

    @Override
    public void hardWork(BasicCard card){
        super.hardWork(card);
        int childCount = rootLL.getChildCount();
        BasicCardView view;
        for(int ii = 0; ii < childCount; ++ii){
            View child = rootLL.getChildAt(ii);
            if(child instanceof BasicCardView){
                view = (BasicCardView)child;
                if(view.mBasicCard != null){
                    // Each child gets its own bound bean, not the group's card.
                    view.hardWork(view.mBasicCard);
                }
            }
        }
    }
}
