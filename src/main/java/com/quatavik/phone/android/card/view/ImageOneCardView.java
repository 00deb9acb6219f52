/*
 * Banner view for an ImageOneCard. update sizes the pager to the screen width and the first
 * image's proportions. hardWork gives the pager an adapter over the images, starts auto-scroll and
 * links the page indicator. A flag on the bean, paired with a field naming the last bean handled,
 * makes each step run once per bean in this view. update must come first, because hardWork reads
 * mBasicCard, which update sets.
 */
package com.quatavik.phone.android.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.card.adapter.ImageOneAdapter;
import com.quatavik.phone.android.card.bean.BasicCard;
import com.quatavik.phone.android.card.bean.ImageOneCard;
import com.quatavik.phone.android.card.bean.button.ImageButton;
import com.zanlabs.widget.infiniteviewpager.InfiniteViewPager;
import com.zanlabs.widget.infiniteviewpager.indicator.CirclePageIndicator;

import java.util.List;

import unnamed.AppUtils;
import unnamed.GlobalParams;
import unnamed.ListUtils;

public class ImageOneCardView extends BasicCardView {
    @Bind(R.id.lvp_view)
    InfiniteViewPager viewPager;
    @Bind(R.id.v_indicator)
    CirclePageIndicator indicator;
    private BasicCard mHardWorkedCard;
    private BasicCard mRenderedCard;

    public ImageOneCardView(Context context) {
        super(context);
    }

    public ImageOneCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageOneCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return 2130903103;
    }

    @Override
    public void hardWork(BasicCard card){
        super.hardWork(card);
        // mBasicCard, not the argument, decides whether anything happens.
        if(mBasicCard instanceof ImageOneCard) {
            if(mBasicCard.isHardWorked && mHardWorkedCard == mBasicCard)
                return;
            mBasicCard.isHardWorked = true;
            mHardWorkedCard = mBasicCard;

            ImageOneCard imageOneCard = (ImageOneCard)mBasicCard;
            List<ImageButton> buttons = imageOneCard.images;

            // Each call that gets past the guard builds a new adapter, which replaces the pager's
            // previous one.
            ImageOneAdapter adapter = new ImageOneAdapter(buttons);
            viewPager.setAdapter(adapter);
            viewPager.startAutoScroll();
            // The indicator is linked only on the first pass; later passes keep the existing link.
            if(indicator.getViewPager() == null) {
                indicator.setViewPager(viewPager);
            }
        }
    }

    @Override
    public void update(BasicCard card) {
        super.update(card);
        if(card instanceof ImageOneCard) {
            // The flag on the bean makes this sizing run once per card object in the view that
            // last rendered it.
            if(mBasicCard.isUpdated && mRenderedCard == card)
                return;
            // Set before the empty check, so a card with no images is also marked done.
            mBasicCard.isUpdated = true;
            mRenderedCard = card;

            ImageOneCard imageOneCard = (ImageOneCard) card;
            List<ImageButton> buttons = imageOneCard.images;
            if (!ListUtils.isEmpty(buttons)) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
                layoutParams.width = GlobalParams.screenWidth;
                ImageButton button = buttons.get(0);
                // Precondition: the first image's width and height are set, because they are
                // unboxed here. That one image's proportions fix the pager's height for every
                // page.
                layoutParams.height = (int) AppUtils.calculateImageHeight(button.imageWidth.intValue(), button.imageHeight.intValue(), GlobalParams.screenWidth);
                viewPager.setLayoutParams(layoutParams);

                // A single image disables swiping, and two or more enable it. Empty lists never
                // reach this line.
                viewPager.setIsPagingEnabled(buttons.size() != 1);

                viewPager.setOffscreenPageLimit(3); // 防止滑出可视区后View被剔除
            }

        }
    }
}
