/*
 * Shows a SuiteCard's buttons as swipeable pages. update, guarded so one card instance is laid out
 * once, sets the pager's page limit, margin and height and puts a touch listener built from this
 * view on the container. hardWork, guarded the same way, hides the loading label and installs a
 * SuiteOneAdapter over the buttons. Each method keeps its own record of the last card handled plus
 * a flag on the card, so the pager gets pages only once hardWork has run.
 */
package com.quatavik.phone.android.card.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.card.adapter.SuiteOneAdapter;
import com.quatavik.phone.android.card.bean.BasicCard;
import com.quatavik.phone.android.card.bean.SuiteCard;
import com.quatavik.phone.android.card.bean.button.SuiteButton;

import java.util.List;

import unnamed.AppUtils;
import unnamed.GlobalParams;
import unnamed.ListUtils;
import unnamed.SuiteCardTouchListener;
import unnamed.ViewUtils;

public class SuiteCardView extends BasicCardView
{
    @Bind(R.id.container)
    LinearLayout container;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.load_tv)
    TextView loadTv;

    /**
     * Card last laid out by update; with isUpdated it skips laying out the same instance again.
     */
    private BasicCard mRenderedCard;
    /**
     * Card whose adapter hardWork last installed; with isHardWorked it stops the same instance
     * getting a second adapter.
     */
    private BasicCard mHardWorkedCard;

    public SuiteCardView(Context context)
    {
        super(context);
    }

    public SuiteCardView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SuiteCardView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    // Forwards touches on the container to the pager so its side pages can be swiped too
    public final boolean dispatchPagerTouch(View view, MotionEvent event)
    {
        return mViewPager.dispatchTouchEvent(event);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.card_suite;
    }

    @Override
    public void hardWork(BasicCard basicCard)
    {
        super.hardWork(basicCard);
        // The test reads mBasicCard from the base class rather than the argument. Both flag and
        // identity must match to skip, so a new card object gets an adapter even if its
        // isHardWorked is already true.
        if (mBasicCard instanceof SuiteCard
                && !(mBasicCard.isHardWorked && mHardWorkedCard == mBasicCard))
        {
            mBasicCard.isHardWorked = true;
            mHardWorkedCard = mBasicCard;

            loadTv.setVisibility(GONE);
            List<SuiteButton> list = ((SuiteCard) mBasicCard).buttons;
            if (!ListUtils.isEmpty(list))
            {
                SuiteOneAdapter suiteOneAdapter = new SuiteOneAdapter(list);
                mViewPager.setAdapter(suiteOneAdapter);
            }
        }
    }

    @Override
    public void update(BasicCard basicCard)
    {
        super.update(basicCard);

        // Type and identity are tested on the argument, while the flag is read from mBasicCard.
        if (basicCard instanceof SuiteCard
                && !(mBasicCard.isUpdated && mRenderedCard == basicCard))
        {
            mBasicCard.isUpdated = true;
            mRenderedCard = basicCard;

            List<SuiteButton> list = ((SuiteCard) basicCard).buttons;
            if (!ListUtils.isEmpty(list))
            {
                // Keeps 3 pages on each side of the current one alive, so neighbours aren't
                // rebuilt while swiping.
                mViewPager.setOffscreenPageLimit(3);
                mViewPager.setPageMargin(ViewUtils.getDimensionPixelSize2(R.dimen.item_padding));
                container.setOnTouchListener(SuiteCardTouchListener.create(this));

                // The cast assumes the pager's parent is a LinearLayout; any other parent makes it
                // throw.
                LinearLayout.LayoutParams mLayoutParams
                        = (LinearLayout.LayoutParams) mViewPager.getLayoutParams();
                list.get(0);
                // The height is a 300 by 200 proportional height for the screen width less padding
                // on both sides, plus 63 dip converted to pixels.
                mLayoutParams.height = (int) AppUtils.getProportionalHeight(
                        300, 200,
                        GlobalParams.screenWidth
                                - ViewUtils.getDimensionPixelSize2(R.dimen.padding) * 2)
                        + ViewUtils.dipToPx(63);
                mViewPager.setLayoutParams(mLayoutParams);
            }
        }
    }

}
