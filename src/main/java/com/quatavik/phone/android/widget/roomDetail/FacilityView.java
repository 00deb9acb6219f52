package com.quatavik.phone.android.widget.roomDetail;

import android.content.Context;
import android.widget.LinearLayout;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.SuiteItem;
import com.quatavik.phone.android.widget.NoTouchEventGridView;

import unnamed.Facilities;
import unnamed.FacilityAdapter;

/**
 * Facilities card of the house detail: every facility, the ones the house has marked selected.
 */
public class FacilityView extends LinearLayout {

    public FacilityView(Context context) {
        super(context);
        inflate(context, R.layout.item_detail_facility, this);
    }

    public void setData(SuiteItem suiteItem) {
        NoTouchEventGridView gridView = (NoTouchEventGridView) findViewById(R.id.detail_facility_grid);
        gridView.setAdapter(new FacilityAdapter(getContext(), Facilities.getSelectedFacilities(suiteItem.getHouse().getFacilities())));
    }
}
