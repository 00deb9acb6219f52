/*
 * Lists the houses the user has marked interest in, under a header row, with an ad card taken from
 * the same response. onCreate sets the layout, then onLayoutReady creates the backing list, adds
 * the header and attaches the adapter and item click listener. refresh sends the interest request;
 * a successful GetInterestData event replaces the list contents, and successful add or remove
 * interest events trigger another refresh. Tapping a row opens the house detail scheme with its
 * house and room ids.
 */
package com.quatavik.phone.android.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.quatavik.phone.android.BaseApplication;
import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.HouseListItem;
import com.quatavik.phone.android.bean.InterestListItemV2;
import com.quatavik.phone.android.net.response.AddInterestData;
import com.quatavik.phone.android.net.response.ContactData;
import com.quatavik.phone.android.net.response.GetInterestData;
import com.quatavik.phone.android.net.response.RemoveInterestData;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiPaths;
import unnamed.AppUtils;
import unnamed.ContractParams;
import unnamed.GetInterestCallback;
import unnamed.SubscribeManager;
import unnamed.InterestListAdapter;
import unnamed.RequestManager;
import unnamed.SchemeRouter;
import unnamed.ServiceApi;
import unnamed.TitleBarMode;
import unnamed.ViewUtils;

public class InterestListActivity extends BaseActivity {

	/**
	 * Created once in onLayoutReady and handed to the adapter; onEvent clears and refills this
	 * same list instead of assigning a new one.
	 */
	private List<InterestListItemV2> interestItems;
	InterestListAdapter adapter;

	@Override
	public final void onTitleBarClick(View view, TitleBarMode buttonType) {
		super.onTitleBarClick(view, buttonType);
		// Only the common_next title button opens the contract explanation page.
		if (view.getId() == R.id.common_next) {
			SchemeRouter.openHtml(ApiPaths.EXPLANATION_CONTRACT_PATH,
					getString(R.string.interest_list_page));
		}
	}

	private final class HouseItemOnClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Position 0 is the header view added in onLayoutReady, so adapter items are shifted by
			// one.
			if (position == 0 || position >= adapter.getCount()) {
				return;
			}
			InterestListItemV2 item = adapter.getInterestItem(position - 1);
			HouseListItem listItem = item.getHouseListItem();
			if (listItem == null) {
				return;
			}
			Bundle params = new Bundle();
			Long houseId = listItem.getId();
			Long roomId = listItem.getRoomId();
			// Ids that are null or 0 are left out of the bundle; houseId 12 with roomId 0 sends
			// only houseId "12".
			if (houseId != null && houseId != 0) {
				params.putString("houseId", String.valueOf(houseId));
			}
			if (roomId != null && roomId != 0) {
				params.putString("roomId", String.valueOf(roomId));
			}
			SchemeRouter.openScheme("room107://houseDetail", params);
		}
	}

	@Override
	public final String getTitleText() {
		return "待签约";
	}

	@Override
	public final void onLayoutReady() {
		super.onLayoutReady();
		// onEvent(GetInterestData) clears this list, so it has to exist before any interest result
		// is handled.
		interestItems = new ArrayList<InterestListItemV2>();
		delegate.actionText.setText(R.string.interest_list_page);
		View view = LayoutInflater.from(this).inflate(R.layout.item_house_list_header, null);
		// The header goes in before setAdapter, which older ListView versions require, and it is
		// why click positions start at 1.
		mLv.addHeaderView(view);
		adapter = new InterestListAdapter(interestItems);
		mLv.setAdapter(adapter);
		mLv.setOnItemClickListener(new HouseItemOnClickListener());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.fragment_listview2);
	}

	@Override
	public void refresh() {
		super.refresh();
		SubscribeManager controller = SubscribeManager.getInstance();
		ServiceApi.getInstance();
		GetInterestCallback listener = new GetInterestCallback(controller);
		String url = ApiPaths.HOST + "/app/house/getInterest";
		ContractParams params = new ContractParams();
		// The request carries an empty ContractParams and a listener built on the SubscribeManager
		// instance.
		RequestManager.getInstance().request(url, params, listener, false);
	}

	public void onEvent(GetInterestData data) {
		// On failure the current list and ad card are left as they were.
		if (RequestManager.isSuccess(data)) {
			List<InterestListItemV2> items = data.getInterestHouses();
			interestItems.clear();
			interestItems.addAll(items);
			adapter.setAdCard(data.getBottomAd());
		}
	}

	public void onEvent(RemoveInterestData data) {
		if (RequestManager.isSuccess(data)) {
			refresh();
		}
	}

	public void onEvent(AddInterestData data) {
		if (RequestManager.isSuccess(data)) {
			refresh();
		}
	}

	@Bind(R.id.mLv)
	ListView mLv;

	public void onEvent(ContactData data) {
		// Runs for every ContactData event, before the success check.
		ViewUtils.onActivityStop();
		if (RequestManager.isSuccess(data)) {
			// Contact data is acted on only when this activity is BaseApplication.currentActivity.
			if (this == BaseApplication.currentActivity) {
				AppUtils.handleContactData(data);
			}
		}
	}

}
