package com.quatavik.phone.android.widget.roomDetail;

import android.content.Context;
import android.widget.LinearLayout;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.SuiteItem;
import com.quatavik.phone.android.widget.NoTouchEventGridView;

import unnamed.RentCostAdapter;
import unnamed.RentCosts;

/**
 * Card of the costs included in the rent, the included ones marked selected.
 */
public class IncludeCostView extends LinearLayout {

    public IncludeCostView(Context context) {
        super(context);
        inflate(context, R.layout.item_detail_include_cost, this);
    }

    public void setData(SuiteItem suiteItem) {
        NoTouchEventGridView gridView = (NoTouchEventGridView) findViewById(R.id.detail_include_cost_grid);
        gridView.setAdapter(new RentCostAdapter(getContext(), RentCosts.getSelectedRentCosts(suiteItem.getHouse().getExtraFees())));
    }
}
