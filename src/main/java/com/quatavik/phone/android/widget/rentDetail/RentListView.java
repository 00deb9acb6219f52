package com.quatavik.phone.android.widget.rentDetail;

import android.content.Context;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.contract.ContractRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * The rentals of a house: the requests that ContractListView leaves out, renting or terminated,
 * in the same collapsed list.
 */
public class RentListView extends ContractListView {

	public RentListView(Context context) {
		super(context);
	}

	// Keeps only requests that are renting or terminated, in input order.
	public static List<ContractRequest> filterRequests(List<ContractRequest> requests) {
		List<ContractRequest> result = new ArrayList<ContractRequest>();
		for (ContractRequest request : requests) {
			Integer status = request.getRequestStatus();
			if (status != null && (ContractRequest.RequestStatus.valueOf(status) == ContractRequest.RequestStatus.RENTING
					|| ContractRequest.RequestStatus.valueOf(status) == ContractRequest.RequestStatus.TERMINATED)) {
				result.add(request);
			}
		}
		return result;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.item_rent_rentlist;
	}

	@Override
	protected List<ContractRequest> filter(List<ContractRequest> requests) {
		return filterRequests(requests);
	}
}
