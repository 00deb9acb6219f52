/*
 * Base view for a card. update binds a card bean and keeps the previous one. On first use it
 * inflates the subclass layout. It then applies the card's padding, a background, and click and
 * long-click handlers that open the card's URL lists through SchemeRouter. Subclasses override
 * getLayoutId, call super.update before touching their bound fields, and may extend the hardWork
 * and cleanReddie hooks.
 */
package com.quatavik.phone.android.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.quatavik.phone.android.card.bean.BasicCard;
import com.quatavik.phone.android.card.bean.GroupCardTwo;

import java.util.List;

import unnamed.ListUtils;
import unnamed.PaddingConstants;
import unnamed.SchemeRouter;
import unnamed.ViewUtils;

public abstract class BasicCardView extends RelativeLayout {
    BasicCard mBasicCard;
    /**
     * The card bound before the current one. It stays null until a second update.
     */
    BasicCard mPreBasicCard;

    public boolean isInit = false;

    public BasicCardView(Context context) {
        super(context);
    }

    public BasicCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasicCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void init() {
        isInit = true;

        if(getLayoutId() != 0){
            inflate(ViewUtils.getContext(), getLayoutId(), this);
            ButterKnife.bind(this);
        }
    }

    /**
     * Zero means nothing is inflated and no fields are bound.
     */
    protected int getLayoutId() {
        return 0;
    }

    public void cleanReddie() {}

    public void update(BasicCard card) {
        // mPreBasicCard changes only when a card was already bound. Rebinding the same card
        // therefore makes both fields refer to it.
        if(mBasicCard != null)
            mPreBasicCard = mBasicCard;
        mBasicCard = card;

        if(!isInit)
            init();

        // Horizontal padding is forced to zero; only the card's vertical padding is used.
        setPadding(0, card.paddingTop, 0, card.paddingBottom);
        if(card.paddingBottom == PaddingConstants.PADDING_GROUP &&
                card instanceof GroupCardTwo) {
            setBackgroundDrawable(getResources().getDrawable(2130837517));
        } else {
            setBackgroundColor(getResources().getColor(2131230729));
        }

        // With an empty list the listener of an earlier card in this view is removed.
        final List<String> targetUrl = card.targetUrl;
        if(!ListUtils.isEmpty(targetUrl)){
            setOnClickListener((View v)->{
                // The cleanReddie hook runs before any URL is opened. The URLs then open in list
                // order.
                cleanReddie();

                for (String url : targetUrl) {
                    SchemeRouter.openScheme(url);
                }
            });
        } else {
            setOnClickListener(null);
        }

        final List<String> holdTargetUrl = card.holdTargetUrl;
        if(!ListUtils.isEmpty(holdTargetUrl)){
            setOnLongClickListener((View v)->{
                if(!ListUtils.isEmpty(holdTargetUrl)){
                    for(String hUrl : holdTargetUrl){
                        SchemeRouter.openScheme(hUrl);
                    }
                }
                // The long press is consumed, so lifting the finger does not click as well.
                return true;
            });
        } else {
            setOnLongClickListener(null);
        }
    }

    /**
     * Empty hook. The group views extend it to forward the call to their child card views.
     */
    public void hardWork(BasicCard card) {
    }
}
