/*
 * Shows a landlord's contract requests as a collapsible list: after filtering, only the first
 * request is shown until the expand bar reveals the rest. setData filters the input, keeps the
 * result in contracts and backs a new adapter with visibleContracts. visibleContracts is a
 * separate list that onClick refills in place with either all of contracts or just the first, then
 * notifies the adapter. Tapping an item routes by request status to one of two screens and may
 * clear that row's new-update dot. Subclasses change the layout and the selection through
 * getLayoutId and filter.
 */
package com.quatavik.phone.android.widget.rentDetail;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.contract.ContractRequest;
import com.quatavik.phone.android.bean.contract.ContractRequest.RequestStatus;
import com.quatavik.phone.android.widget.IconTextView;
import com.quatavik.phone.android.widget.ListViewForScrollView;
import com.quatavik.phone.android.widget.RedSpotTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContractRequestAdapter;
import unnamed.ListUtils;
import unnamed.SchemeRouter;
import unnamed.ViewUtils;

public class ContractListView extends LinearLayout implements View.OnClickListener,
		AdapterView.OnItemClickListener
{
	/**
	 * True while every filtered request is listed; setData resets it to false along with the hint
	 * text.
	 */
	private boolean expanded = false;
	/**
	 * The adapter's backing list, mutated in place so notifyDataSetChanged picks up the change
	 * without a new adapter.
	 */
	private List<ContractRequest> visibleContracts = new ArrayList<ContractRequest>();
	/**
	 * The filtered requests; null until a setData call leaves at least one request.
	 */
	public List<ContractRequest> contracts;
	public ListViewForScrollView listView;
	public LinearLayout emptyView;	
	private ContractRequestAdapter adapter;
	public LinearLayout expandLayout;
	private TextView expandText;
	private IconTextView expandIcon;
	
	public ContractListView(Context context)
	{
		super(context);
		inflateView();
	}
	
	public ContractListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		inflateView();
	}
	
	private void inflateView() {
        inflate(ViewUtils.getContext(), getLayoutId(), this);
    }

	protected int getLayoutId() {
		return 2130903255;
	}

	// The requests this list shows; RentListView shows the other ones.
	protected List<ContractRequest> filter(List<ContractRequest> contracts) {
		return filterContracts(contracts);
	}
	
	// Keeps only requests with a status that is neither renting nor terminated.
	public static List<ContractRequest> filterContracts(List<ContractRequest> contracts)
	{
		List<ContractRequest> result = new ArrayList<ContractRequest>();
		// Requests with a null status are skipped before valueOf. Example: statuses [RENTING,
		// null, X] keep only X.
		for (ContractRequest contract : contracts) {
			Integer statusInt = contract.getRequestStatus();
			ContractRequest.RequestStatus status;
			if (statusInt != null){
				status = ContractRequest.RequestStatus.valueOf(statusInt);
			} else {
				continue;
			}
			if(status != ContractRequest.RequestStatus.RENTING && status != ContractRequest.RequestStatus.TERMINATED) {
				result.add(contract);
			}
		}
		return result;
	}

	@Override
	public void onClick(View v) {
		// Collapsing uses contracts.get(0); this listener is registered only when the filtered
		// list is non-empty, so that index exists.
		if (v.getId() == R.id.layoutExpand) {
			if (!expanded) {
				visibleContracts.clear();
				visibleContracts.addAll(contracts);
				adapter.notifyDataSetChanged();
				expandText.setText("收起");
				ViewUtils.setIconText(expandIcon, "e629");
				expanded = true;
			} else {
				visibleContracts.clear();
				visibleContracts.add(contracts.get(0));
				adapter.notifyDataSetChanged();
				expandText.setText("所有申请");
				ViewUtils.setIconText(expandIcon, "e62a");
				expanded = false;
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A null status becomes UNKNOWN, which takes the contract-status route. The split matches
		// filterContracts, so renting or terminated requests open house management instead.
		ContractRequest contract = (ContractRequest) adapter.getItem(position);
		if (contract != null) {
			ContractRequest.RequestStatus status;
			if(contract.getRequestStatus() != null) {
				status = ContractRequest.RequestStatus.valueOf(contract.getRequestStatus());
			} else {
				status =  ContractRequest.RequestStatus.UNKNOWN;
			}
			Long contractId = contract.getContractId();
			Bundle bundle = new Bundle();
	        bundle.putSerializable("contractId", contractId);
			if(status == ContractRequest.RequestStatus.RENTING || status == ContractRequest.RequestStatus.TERMINATED) {
	        	SchemeRouter.openScheme("room107://houseLandlordManage", bundle);
			} else {
		        SchemeRouter.openScheme("room107://contractLandlordStatus", bundle);
			}		
			// The dot is searched in the tapped row. It is hidden, and the request's new-update
			// flag cleared, only when spotState is 0.
			RedSpotTextView contractDot = (RedSpotTextView) view.findViewById(R.id.contractDot);
			if (contractDot != null) {
                if (contractDot.spotState == 0) {
                	contractDot.setSpotVisibility(View.INVISIBLE);
                	contract.setNewUpdate(false);
                }
            }
		}
	}
	
	public void setData(List<ContractRequest> contracts)
	{
		listView = (ListViewForScrollView) findViewById(R.id.hlist_items);
		expandLayout = (LinearLayout) findViewById(R.id.layoutExpand);
		expandText = (TextView) findViewById(R.id.txtExpandHint);
		expandIcon = (IconTextView) findViewById(R.id.imgBtnStatus);
		ViewUtils.setIconText(expandIcon, "e62a");
		emptyView = (LinearLayout) findViewById(R.id.layoutEmpty);	
		// visibleContracts is cleared and an existing adapter is notified before the empty checks,
		// so stale rows disappear even when the new data is empty and no adapter is created.
		visibleContracts.clear();
		expanded = false;
		expandText.setText("所有申请");
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		if (ListUtils.isEmpty(contracts))
		{
			listView.setEmptyView(emptyView);
			expandLayout.setVisibility(View.GONE);
		}
		else
		{
			List<ContractRequest> other = filter(contracts);
			if (ListUtils.isEmpty(other))
			{
				listView.setEmptyView(emptyView);
				expandLayout.setVisibility(View.GONE);
			}
			else
			{
				// With one filtered request there is nothing to reveal, so the bar is hidden.
				// Example: three requests show one row and a visible bar.
				if(other.size() == 1) {
					expandLayout.setVisibility(View.GONE);
				} else {
					expandLayout.setVisibility(View.VISIBLE);
				}
				expandLayout.setOnClickListener(this);
				this.contracts = other;
				visibleContracts.add(other.get(0));	
				// Each call creates a new adapter over the same visibleContracts list.
				adapter = new ContractRequestAdapter(visibleContracts);
				listView.setAdapter(adapter);		
				listView.setOnItemClickListener(this);
			}
		}
	}

}
