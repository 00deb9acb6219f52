/*
 * Shows a landlord listing's display status with its review state, and a toggle that opens or
 * closes the listing for rent. setData chooses the toggle's icon, label, selected state and
 * enabled state from the item's rent status and the house's review status. It then gives
 * HouseStatusClicks the same values to build the click listener. showToggleDialog opens a confirm
 * dialog whose callback, HouseStatusView$1, sends the change and updates the house when it
 * succeeds.
 */
package com.quatavik.phone.android.widget.rentDetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatavik.phone.android.BaseApplication;
import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.HouseListItem;
import com.quatavik.phone.android.bean.RentStatus;
import com.quatavik.phone.android.bean.manage.LandlordHouseListItemV2;
import com.quatavik.phone.android.widget.IconTextView;

import unnamed.AppUtils;
import unnamed.HouseStatusClicks;
import unnamed.ViewUtils;

public class HouseStatusView extends LinearLayout {
	
	public HouseStatusView(Context context) {
		super(context);
		inflateView();
	}
	
	public HouseStatusView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateView();
	}

	private void inflateView() {
        inflate(ViewUtils.getContext(), 2130903260, this);
    }

	public static void showToggleDialog(HouseStatusView statusView,
			boolean open, HouseListItem item, LandlordHouseListItemV2 house, 
			Long houseId, Long roomId, View view) {
		String title = null;
		// The title is null, and the body text depends on whether the listing is currently open.
		String body = open ? ViewUtils.getString4(2131099751) : ViewUtils.getString4(2131100055);
		String btnText = ViewUtils.getString4(2131099818);
		String btnText2 = ViewUtils.getString4(2131099718);
		AppUtils.showConfirmDialog(BaseApplication.getInstance(), title, body, btnText, btnText2,
				new HouseStatusView$1(statusView, item, open, house, houseId, roomId));
	}

	public void setData(final LandlordHouseListItemV2 house, final Long houseId, final Long roomId )
	{
		final HouseListItem item = house.getHouseListItem();
		TextView textView =  (TextView) findViewById(R.id.txtStatus);
		// The review status shown in brackets comes from the house, while the toggle state below
		// comes from the item's rent status.
		LandlordHouseListItemV2.HouseStatus status = LandlordHouseListItemV2.HouseStatus.valueOf(house.getHouseStatus());
		textView.setText(house.getDisplayStatus() + " [" + status.getDes() + "]");
		
		LinearLayout layoutStatus = (LinearLayout) findViewById(R.id.layoutStatus);
		IconTextView iconStatus = (IconTextView) findViewById(R.id.imgBtnStatus);
		TextView txtStatus = (TextView) findViewById(R.id.txtStatus2);
		house.getHouseListItem().getStatus();
		// The label offers the opposite action: an open listing reads "close rental" and a closed
		// one reads "open rental".
		final boolean open = item.getStatus() == RentStatus.OPEN.ordinal();
		if (open) {
			ViewUtils.setIconText(iconStatus, "e65b");
			txtStatus.setText("关闭出租");
			layoutStatus.setSelected(true);
		} else {
			ViewUtils.setIconText(iconStatus, "e65c");
			txtStatus.setText("开放出租");
			// A closed listing under review or with a failed review gets a disabled, unselected
			// toggle, so it cannot be reopened from here.
			if(status == LandlordHouseListItemV2.HouseStatus.AUDITING || status == LandlordHouseListItemV2.HouseStatus.AUDIT_FAILED) {
				layoutStatus.setSelected(false);
				layoutStatus.setEnabled(false);
			} else {
				layoutStatus.setSelected(true);
			}
		}
		// The listener receives the same open flag computed above, so the dialog text and the
		// status sent match what is displayed.
		layoutStatus.setOnClickListener(HouseStatusClicks.createClickListener(this, open, item, house, houseId, roomId));			
	}
}
