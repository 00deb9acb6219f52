/*
 * Renders a GroupCardTwo. Like the other group view, it rebuilds child card views under rootLL,
 * keeping the first two children. It also fills a header with text, subtext and an icon. update
 * and hardWork each pair a flag on the bean with a field naming the last bean this view handled.
 * Repeating either call with the same bean in the same view therefore does nothing past the base
 * work. Child hardWork is reached only through this view's hardWork.
 */
package com.quatavik.phone.android.card.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quatavik.phone.android.R;
import com.quatavik.phone.android.card.CardFactory;
import com.quatavik.phone.android.card.bean.BasicCard;
import com.quatavik.phone.android.card.bean.GroupCardTwo;
import com.quatavik.phone.android.card.bean.ImageType;
import com.facebook.drawee.generic.RoundingParams;

import java.util.List;

import unnamed.AppUtils;
import unnamed.ViewUtils;

public class GroupCardTwoView extends BasicCardView {
    @Bind(R.id.ll_root)
    LinearLayout rootLL;

    @Bind(R.id.tv_text)
    TextView textTv;
    @Bind(R.id.tv_subtext)
    TextView subTv;
    @Bind(R.id.sdv_image)
    SimpleDraweeView iconSdv;

    /**
     * The bean whose children and header this view last built. It is checked together with
     * isUpdated.
     */
    private BasicCard mRenderedCard;
    /**
     * The bean whose children last received hardWork from this view.
     */
    private BasicCard mHardWorkedCard;

    public GroupCardTwoView(Context context) {
        super(context);
    }

    public GroupCardTwoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupCardTwoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return 2130903101;
    }

    @Override
    public void update(BasicCard card) {
        super.update(card);
        if (!(card instanceof GroupCardTwo))
            return;

        // isUpdated lives on the card bean. Binding the same card again to the view that last
        // rendered it skips everything below. Padding, background and click handlers above still run.
        if(mBasicCard.isUpdated && mRenderedCard == card)
            return;
        // Example: bean A is rendered here, then bean B, then A again. A.isUpdated is true, but
        // mRenderedCard is B, so A is rebuilt.
        mBasicCard.isUpdated = true;
        mRenderedCard = card;

        GroupCardTwo groupCard = (GroupCardTwo) card;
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
            // A type with no view from CardFactory is skipped, along with its extra layout.
            if(cardView != null) {
                cardView.update(basicCard);
                rootLL.addView(cardView);
                inflate(ViewUtils.getContext(), 2130903102, rootLL);
            }
        }

        textTv.setText(groupCard.text);
        subTv.setText(groupCard.subtext);

        // Measured sizes are 0 until the icon view has been measured, so an early bind passes zero
        // dimensions to resizeImageUrl.
        String url = AppUtils.resizeImageUrl(groupCard.imageUrl, 0, iconSdv.getMeasuredWidth(), iconSdv.getMeasuredHeight());
        iconSdv.setImageURI(Uri.parse(url));
        // Rounding is applied only for ROUND; any other type clears rounding left from an earlier
        // card.
        if (ImageType.valueOf(groupCard.imageType) == ImageType.ROUND) {
            RoundingParams options = new RoundingParams();
            options.setRoundAsCircle(true);
            iconSdv.getHierarchy().setRoundingParams(options);
        } else {
            iconSdv.getHierarchy().setRoundingParams(null);
        }
    }

    @Override
    public void hardWork(BasicCard card){
        // The card argument is not read below; the guard and the loop use mBasicCard, the bean
        // last passed to update.
        super.hardWork(card);
        // The flag on the card stops the child pass from running twice for the same card and view.
        if(mBasicCard.isHardWorked && mHardWorkedCard == mBasicCard)
            return;
        // Set before the loop, so a group with no card-view children also counts as done.
        mBasicCard.isHardWorked = true;
        mHardWorkedCard = mBasicCard;

        int childCount = rootLL.getChildCount();
        BasicCardView view;
        for(int ii = 0; ii < childCount; ++ii){
            View child = rootLL.getChildAt(ii);
            if(child instanceof BasicCardView){
                view = (BasicCardView)child;
                if(view.mBasicCard != null){
                    // Each child receives its own bound bean.
                    view.hardWork(view.mBasicCard);
                }
            }
        }
    }
}
