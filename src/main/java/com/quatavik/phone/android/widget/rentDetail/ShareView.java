package com.quatavik.phone.android.widget.rentDetail;

import android.content.Context;
import android.widget.LinearLayout;

import com.quatavik.phone.android.R;

/**
 * "Share this house" card of the landlord's house page; the page sets what a click does.
 */
public class ShareView extends LinearLayout {

	public ShareView(Context context) {
		super(context);
		inflate(context, R.layout.item_rent_share, this);
	}
}
