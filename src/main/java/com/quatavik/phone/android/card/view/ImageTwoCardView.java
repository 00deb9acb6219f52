/*
 * Shows an ImageTwoCard as a swipeable image pager with a dot indicator and a caption pair that
 * cross-fades when the page changes. update sizes the pager from the first image, and hardWork
 * attaches the adapter, indicator, page listener and card click handler; each step is guarded so
 * it does not repeat for the same card in the same view. Both store the item list in images, which
 * fadeInAnimation and onCardClick index by page position. The fades animate textTv's alpha, and
 * the update callbacks copy each value onto both text views.
 */
package com.quatavik.phone.android.card.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.card.adapter.ImageTwoAdapter;
import com.quatavik.phone.android.card.bean.BasicCard;
import com.quatavik.phone.android.card.bean.ImageTwoCard;
import com.quatavik.phone.android.card.bean.button.ImageTextButton;
import com.zanlabs.widget.infiniteviewpager.InfiniteViewPager;
import com.zanlabs.widget.infiniteviewpager.indicator.CirclePageIndicator;

import java.util.List;

import unnamed.AppUtils;
import unnamed.GlobalParams;
import unnamed.ImageTwoClickListener;
import unnamed.ImageTwoFadeInListener;
import unnamed.ImageTwoFadeOutListener;
import unnamed.ListUtils;
import unnamed.SchemeRouter;

public class ImageTwoCardView extends BasicCardView {
    /**
     * Card the pager sizing last ran for, compared with the incoming card so that a different card
     * sizes the pager again even when its isUpdated flag is already set.
     */
    private BasicCard mRenderedCard;
    /**
     * Card that hardWork last set up, checked the same way as mRenderedCard.
     */
    private BasicCard mHardWorkedCard;
    @Bind(R.id.imageTwoIndicator)
    CirclePageIndicator indicator;
    @Bind(R.id.imageTwoViewPager)
    InfiniteViewPager viewPager;
    @Bind(R.id.imageTwoTextTv)
    TextView textTv;
    @Bind(R.id.imageTwoSubTv)
    TextView subTv;
    /**
     * Items of the current card, read by page position in fadeInAnimation and onCardClick.
     */
    List<ImageTextButton> images;
    /**
     * Milliseconds for each fade, and also the fade-in's start delay.
     */
    private static final int DURATION = 200;

    public ImageTwoCardView(Context context) {
        super(context);
    }

    public ImageTwoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageTwoCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Switches both captions to the item at position immediately, then fades textTv from 0 to 1
     * over 200 ms after a 200 ms delay, so after a page change the fade-in begins when the
     * fade-out ends.
     */
    void fadeInAnimation(int position) {
        textTv.setText(images.get(position).text);
        subTv.setText(images.get(position).subtext);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(textTv, "alpha", 0f, 1f);
        fadeIn.addUpdateListener(ImageTwoFadeInListener.create(this));
        fadeIn.setDuration(DURATION);
        fadeIn.setStartDelay(DURATION);
        fadeIn.start();
    }

    /**
     * Fades textTv from 1 to 0 over 200 ms, starting immediately.
     */
    void fadeOutAnimation() {
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(textTv, "alpha", 1f, 0f);
        fadeOut.addUpdateListener(ImageTwoFadeOutListener.create(this));
        fadeOut.setDuration(DURATION);
        fadeOut.start();

    }

    /**
     * Copies the animator's current alpha onto both text views so subTv follows textTv;
     * onFadeOutUpdate has the same body.
     */
    public final void onFadeInUpdate(ValueAnimator animator) {
        Float value = (Float) animator.getAnimatedValue();
        textTv.setAlpha(value);
        subTv.setAlpha(value);
    }

    public final void onFadeOutUpdate(ValueAnimator animator) {
        Float value = (Float) animator.getAnimatedValue();
        textTv.setAlpha(value);
        subTv.setAlpha(value);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_imagetwo;
    }

    @Override
    public void update(BasicCard bc) {
        super.update(bc);
        // The isUpdated flag is stored on mBasicCard, so the pager sizing runs once for that card
        // in the view that last rendered it, not on every update call.
        if (bc instanceof ImageTwoCard && !(mBasicCard.isUpdated && mRenderedCard == bc)) {
            mBasicCard.isUpdated = true;
            mRenderedCard = bc;
            images = ((ImageTwoCard) bc).images;
            if (!ListUtils.isEmpty(images)) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
                layoutParams.width = GlobalParams.screenWidth;

                // size the pager by the first image's aspect ratio, 2:1 when not given
                ImageTextButton bT = images.get(0);
                layoutParams.height = (int) AppUtils.getScaledHeight(bT.imageWidth == null ? 2 : bT.imageWidth,
                        bT.imageHeight == null ? 1 : bT.imageHeight, GlobalParams.screenWidth);
                // With a 1080 px screen and no size on the first image, the pager is 1080 px wide
                // and takes its height from the 2 by 1 default; every page shares that height.
                viewPager.setLayoutParams(layoutParams);
                // A single image cannot be swiped.
                if (images.size() == 1) {
                    viewPager.setIsPagingEnabled(false);
                } else {
                    viewPager.setIsPagingEnabled(true);
                }
                // Keeps up to 3 pages alive on each side of the current one and leaves 10 px
                // between pages.
                viewPager.setOffscreenPageLimit(3);
                viewPager.setPageMargin(10);
            }
        }
    }

    @Override
    public void hardWork(BasicCard bc) {
        super.hardWork(bc);
        // Guarded by a flag on mBasicCard, like update, so the adapter, indicator and listeners
        // are set up once per card and view.
        if (mBasicCard instanceof ImageTwoCard && !(mBasicCard.isHardWorked && mHardWorkedCard == mBasicCard)) {
            mBasicCard.isHardWorked = true;
            mHardWorkedCard = mBasicCard;
            images = ((ImageTwoCard) mBasicCard).images;

            // A new adapter over the list is set each time the guard passes.
            ImageTwoAdapter adapter = new ImageTwoAdapter(images);
            viewPager.setAdapter(adapter);
            // Attached only when getViewPager() returns null, so repeated setup does not attach it
            // again.
            if (indicator.getViewPager() == null) {
                indicator.setViewPager(viewPager);
            }
            if (!ListUtils.isEmpty(images)) {
                // Shows the first item's captions without waiting for a page change.
                fadeInAnimation(0);
            }
            indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public final void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public final void onPageSelected(int i) {
                    // The fade-out and the delayed fade-in run back to back, 400 ms in total.
                    fadeOutAnimation();
                    fadeInAnimation(i);
                }

                @Override
                public final void onPageScrollStateChanged(int i) {

                }
            });
            // The click handler is set on the whole card view, not on the pager.
            setOnClickListener(ImageTwoClickListener.create(this));
        }
    }

    public final void onCardClick(View v) {
        // The current pager index selects the item; an index outside images returns without
        // opening anything.
        int position = viewPager.getCurrentItem();
        if (position < 0 || position >= images.size()) return;
        List<String> targetUrls = images.get(position).targetUrl;
        // Opens each non-empty URL of that item in list order.
        for (String url : targetUrls) {
            if (!TextUtils.isEmpty(url)) {
                SchemeRouter.openScheme(url);
            }
        }
    }
}
