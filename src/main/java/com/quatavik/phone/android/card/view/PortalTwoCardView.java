/*
 * Shows the buttons of a PortalCard in a grid using PortalTwoAdapter: update sets a new adapter
 * over the button list on the bound grid view, then lets ViewUtils set the grid's height.
 */
package com.quatavik.phone.android.card.view;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.Bind;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.card.adapter.PortalTwoAdapter;
import com.quatavik.phone.android.card.bean.BasicCard;
import com.quatavik.phone.android.card.bean.PortalCard;
import com.quatavik.phone.android.card.bean.button.TextButton;
import com.quatavik.phone.android.widget.GridViewWithDivideline;

import java.util.List;

import unnamed.ListUtils;
import unnamed.ViewUtils;

public class PortalTwoCardView extends BasicCardView
{
    @Bind(R.id.gridview)
    GridViewWithDivideline gridview;

    public PortalTwoCardView(Context context)
    {
        super(context);
    }

    public PortalTwoCardView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public PortalTwoCardView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.card_portaltwo;
    }

    @Override
    public void update(BasicCard basicCard)
    {
        super.update(basicCard);

        // Other card types go through super.update only.
        if (basicCard instanceof PortalCard)
        {
            List<TextButton> list = ((PortalCard) basicCard).buttons;
            // With an empty list, as ListUtils judges it, no new adapter is set and the grid keeps
            // its earlier contents and height.
            if (!ListUtils.isEmpty(list))
            {
                PortalTwoAdapter adapter = new PortalTwoAdapter(list);
                gridview.setAdapter(adapter);

                ViewUtils.setGridViewHeight(gridview);
            }
        }
    }

}
