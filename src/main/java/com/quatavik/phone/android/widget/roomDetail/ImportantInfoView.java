package com.quatavik.phone.android.widget.roomDetail;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.HouseItem;
import com.quatavik.phone.android.bean.RentType;
import com.quatavik.phone.android.bean.SuiteItem;

import unnamed.ListUtils;
import unnamed.SubscribeManager;
import unnamed.TextHelper;

/**
 * Top card of the house detail: name (with the room for a room rental), monthly price and place.
 */
public class ImportantInfoView extends LinearLayout {

    public ImportantInfoView(Context context) {
        super(context);
        inflate(context, R.layout.item_detail_imoprtant, this);
    }

    public void setData(SuiteItem suiteItem) {
        HouseItem house = suiteItem.getHouse();
        String name = house.getName() == null ? "" : house.getName();
        if (RentType.isRentByRoom(house.getRentType()) && !ListUtils.isEmpty(suiteItem.getRooms())
                && suiteItem.getRooms().get(0).getName() != null) {
            name += " " + suiteItem.getRooms().get(0).getName();
        }
        ((TextView) findViewById(R.id.detail_important_name)).setText(name);
        ((TextView) findViewById(R.id.detail_important_price)).setText(TextHelper.formatIntegerSpan(SubscribeManager.getSuitePrice(suiteItem)));
        ((TextView) findViewById(R.id.detail_important_position)).setText(house.getCity() + " " + house.getPosition());
    }
}
