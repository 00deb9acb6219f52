/*
 * Shows a SeperatorOneCard as a single line of text: update copies the card's text into the bound
 * mTv, and getLayoutId names the layout that contains it.
 */
package com.quatavik.phone.android.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.Bind;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.card.bean.BasicCard;
import com.quatavik.phone.android.card.bean.SeperatorOneCard;

public class SeperatorOneView extends BasicCardView
{
    @Bind(R.id.tv)
    TextView mTv;

    public SeperatorOneView(Context context)
    {
        super(context);
    }

    public SeperatorOneView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SeperatorOneView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.card_seperatorone;
    }

    @Override
    public void update(BasicCard basicCard)
    {
        super.update(basicCard);

        // instanceof is false for null, so a null card or one of another type leaves mTv's earlier
        // text as it is.
        if (basicCard != null
                && basicCard instanceof SeperatorOneCard)
        {
            SeperatorOneCard seperatorCard = (SeperatorOneCard) basicCard;
            mTv.setText(seperatorCard.text);
        }
    }
}
