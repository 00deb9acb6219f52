/*
 * Shows a rental listing's summary in an inflated layout: location, a title line of name, area and
 * floor, the price, and rent-type details, plus a management entry whose click listener comes from
 * HouseItemClicks. The constructors only inflate, so nothing is filled until setData runs. setData
 * looks up each child by id on every call, so it can be called again to rebind another item. The
 * static openHouseManageStatus puts the house and room ids into a Bundle and routes to the
 * house-management status screen through SchemeRouter.
 */
package com.quatavik.phone.android.widget.rentDetail;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.GenderType;
import com.quatavik.phone.android.bean.HouseListItem;
import com.quatavik.phone.android.bean.RentType;
import com.quatavik.phone.android.widget.IconTextView;

import unnamed.HouseItemClicks;
import unnamed.SchemeRouter;
import unnamed.TextHelper;
import unnamed.ViewUtils;

public class BasicInfoView extends LinearLayout
{
	
	public BasicInfoView(Context context)
	{
		super(context);
		inflateView();
	}
	
	public BasicInfoView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		inflateView();
	}

	/**
	 * Inflates with the application-level context from ViewUtils rather than the constructor's
	 * context, attaching the layout to this view as root.
	 */
	private void inflateView() {
        inflate(ViewUtils.getContext(), 2130903254, this);
    }
	
	/**
	 * Each id is added only when non-null, because putLong takes a primitive and unboxing a null
	 * Long would throw.
	 */
	public static void openHouseManageStatus(HouseListItem item, View v) {
		Bundle bundle = new Bundle();
        Long houseId = item.getId();
        Long roomId = item.getRoomId();
        if (houseId != null) {
            bundle.putLong("houseId", houseId);
        }
        if (roomId != null) {
            bundle.putLong("roomId", roomId);
        }
        // Only room-based rentals send current_index 1; for other listings the key is absent.
        if(item.getRentType() == RentType.BY_ROOM.ordinal()) {
            bundle.putInt("current_index", 1);
        }
        
        SchemeRouter.openScheme("room107://houseManageStatus", bundle);
    }

	public void setData(HouseListItem item)
	{
		((TextView) findViewById(R.id.txtLocation)).setText(item.getCity() + " " + item.getPosition());
		TextView txtTitle = (TextView)findViewById(R.id.txtTitle);
        // Example: name "A", area 30, floor 5 gives "A  30m²  5层"; with a null floor the floor
        // part is left out.
        String houseName = item.getHouseName() + "  ";
        SpannableString roomNamePercentageFormatStr = new SpannableString(item.getArea() + "m²");
        Integer floor = item.getFloor();
        String floorStr = "";
        if (floor != null) {
        	floorStr = "  " + floor + "层";
        }
        SpannableStringBuilder mStringbuilder = new SpannableStringBuilder();
        mStringbuilder.append(houseName);
        mStringbuilder.append(roomNamePercentageFormatStr);
        mStringbuilder.append(floorStr);
        txtTitle.setText(mStringbuilder);
		
		((TextView)findViewById(R.id.txtPrice)).setText(TextHelper.formatIntegerSpan(item.getPrice()));
        
        TextView txtRentType = (TextView) findViewById(R.id.txtRentType);
        TextView txtRoomName = (TextView) findViewById(R.id.txtRoomName);
        TextView txtGender   = (TextView) findViewById(R.id.txtGender);
        // Rent type is compared with enum ordinals, so the item's int must follow the declaration
        // order of RentType.
        if (item.getRentType() == RentType.BY_HOUSE.ordinal()) {
            txtRentType.setText(ViewUtils.getString4(2131100152));
            txtRoomName.setVisibility(View.GONE);
            txtGender.setVisibility(View.GONE);
        } else if (item.getRentType() == RentType.BY_ROOM.ordinal()){
            // In the by-room case, the label, room name and gender views change only when a
            // required gender is present; otherwise they keep their existing state.
            if (item.getRequiredGender() != null) {
            txtRentType.setText(ViewUtils.getString4(2131100153));
            txtRoomName.setVisibility(View.VISIBLE);
            txtRoomName.setText(item.getRoomName());
            txtGender.setVisibility(View.VISIBLE);
            Integer requiredGender = item.getRequiredGender();
            if(requiredGender != null) {
            	txtGender.setText(GenderType.valueOf(requiredGender).getDesc());
            }
            }
        }
        
        LinearLayout houseManageLayout = (LinearLayout) findViewById(R.id.houseMManageLayout);
        IconTextView houseManageIcon = (IconTextView) findViewById(R.id.imgBtnStatus);
        ViewUtils.setIconText(houseManageIcon, "e67e");
        houseManageLayout.setOnClickListener(HouseItemClicks.createClickListener(item));
    }
	
}
