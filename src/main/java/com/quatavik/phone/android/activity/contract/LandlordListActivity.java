/*
 * Lists a landlord's contract requests for one house and room in a two-group expandable list:
 * group 0 holds ongoing requests and group 1 expired ones. refresh reads houseId and roomId from
 * the intent and sends the list request. onEvent(LandlordListData) fills both groups and inserts a
 * placeholder card for any empty group. A long press on a deletable ongoing request opens a
 * confirmation dialog; confirming sets selectedRequest and sends a discard, and
 * onEvent(LandlordDiscardData) then removes that request locally. Child clicks open a management
 * or status page depending on request status, and group clicks rotate the header arrow.
 */
package com.quatavik.phone.android.activity.contract;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.activity.BaseActivity;
import com.quatavik.phone.android.bean.contract.ContractRequest;
import com.quatavik.phone.android.bean.contract.ContractRequest.CardType;
import com.quatavik.phone.android.bean.contract.ContractRequest.RequestStatus;
import com.quatavik.phone.android.net.response.LandlordDiscardData;
import com.quatavik.phone.android.net.response.LandlordListData;
import com.quatavik.phone.android.widget.RedSpotDraweeView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiPaths;
import unnamed.ActivityLayouts;
import unnamed.AppUtils;
import unnamed.ContractManager;
import unnamed.ContractRequestAdapter2;
import unnamed.DialogCallback;
import unnamed.LandlordListListener;
import unnamed.ListUtils;
import unnamed.RequestManager;
import unnamed.RoomParams;
import unnamed.SchemeRouter;
import unnamed.ServiceApi;
import unnamed.ViewUtils;

public class LandlordListActivity extends BaseActivity
        implements AdapterView.OnItemLongClickListener, ExpandableListView.OnChildClickListener,
                ExpandableListView.OnGroupClickListener {
    /**
     * Package-private; the dialog callback class LandlordListActivity$2 reads it directly to send
     * discards.
     */
    ContractManager contractService;
    private String roomId;
    private String houseId;
    /**
     * Backing lists for the two groups; each list reply replaces them, and discard replies edit
     * them in place before passing them to the adapter again.
     */
    private List<ContractRequest> ingRequests;
    private List<ContractRequest> expiredRequests;

    private ExpandableListView listView;
    private ContractRequestAdapter2 adapter;
    private List<String> groupTitles;
    /**
     * The request waiting for a discard reply; set by a confirm callback and read in
     * onEvent(LandlordDiscardData).
     */
    ContractRequest selectedRequest;

    @Override
    public final String getTitleText() {
        return getString(R.string.title_landlord_list);
    }

    @Override
    public final int getPageState() {
        return ActivityLayouts.DEFAULT;
    }

    @Override
    public final void onLayoutReady() {
        contractService = ContractManager.getInstance();
        // The lists start empty rather than null, so a discard reply that arrives before any list
        // reply finds lists it can call remove on.
        ingRequests = new ArrayList<ContractRequest>();
        expiredRequests = new ArrayList<ContractRequest>();
        listView = (ExpandableListView) findViewById(R.id.listView);
        groupTitles = new ArrayList<String>();
        adapter = new ContractRequestAdapter2(groupTitles);
        listView.setAdapter(adapter);
        listView.setOnChildClickListener(this);
        listView.setOnGroupClickListener(this);
        listView.setOnItemLongClickListener(this);
    }

    @Override
    public final void refresh() {
        // A missing intent or missing extras stops the refresh with a toast, and no request is
        // sent.
        Intent intent = getIntent();
        if (null == intent) {
            ViewUtils.showToast(getString(R.string.parameter_error));
            return;
        }
        Bundle extras = intent.getExtras();
        if (null == extras) {
            ViewUtils.showToast(getString(R.string.parameter_error));
            return;
        }
        // Absent keys default to the empty string, so the request is still sent, with blank IDs.
        houseId = extras.getString("houseId", "");
        roomId = extras.getString("roomId", "");
        ServiceApi.getInstance();
        LandlordListListener listener = new LandlordListListener(contractService);
        String url = ApiPaths.HOST + "/app/contract/landlord/list";
        RoomParams params = new RoomParams(houseId, roomId);
        RequestManager.getInstance().sendRequest(url, params, listener, false);
    }

    @Override
    public final boolean needsRefresh() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(2130903047);
    }

    @SuppressWarnings("unused")
    public void onEvent(LandlordListData event) {
        if (RequestManager.isSuccess(event)) {
            // The reply's lists become the activity's fields, so the placeholder cards added below
            // and later discard removals work on the same list objects the adapter receives.
            List<ContractRequest> ingRequests = event.getRequests();
            List<ContractRequest> expiredRequests = event.getExpiredRequests();
            ListUtils.printList(ingRequests, simpleName);
            LandlordListActivity.this.ingRequests = ingRequests;
            LandlordListActivity.this.expiredRequests = expiredRequests;
            boolean isEmptyIng = ListUtils.isEmpty(ingRequests);
            boolean isEmptyEnd = ListUtils.isEmpty(expiredRequests);
            // When both lists are empty, the empty message is shown and the adapter keeps whatever
            // data it had before.
            if (isEmptyIng && isEmptyEnd) {
                showEmptyMessage(getString(R.string.request_list_is_empty));
            } else {
                // A single empty group gets one placeholder card so it still shows a row; for
                // example, 3 ongoing and 0 expired requests give group 1 one END_EMPTY card.
                if (isEmptyIng) {
                    ContractRequest addIngRequest = new ContractRequest();
                    addIngRequest.setCardType(ContractRequest.CardType.ING_EMPTY);
                    ingRequests.add(addIngRequest);
                }
                if (isEmptyEnd) {
                    ContractRequest endRequest = new ContractRequest();
                    endRequest.setCardType(ContractRequest.CardType.END_EMPTY);
                    expiredRequests.add(endRequest);
                }
                adapter.setData(ingRequests, expiredRequests);
                // In this branch at least one list had data and any empty one received a
                // placeholder, so both groups end up expanded.
                if (!ListUtils.isEmpty(ingRequests)) {
                    listView.expandGroup(0);
                }
                if (!ListUtils.isEmpty(expiredRequests)) {
                    listView.expandGroup(1);
                }
            }
        } else {
            showEmptyMessage(getString(R.string.request_list_is_empty));// force to use empty layout
        }
    }

    @SuppressWarnings("unused")
    public void onEvent(LandlordDiscardData event) {
        if (RequestManager.isSuccess(event)) {
            // Without a selectedRequest the reply is ignored. Removal is tried on both lists, and
            // remove does nothing on a list that lacks the request. Placeholders then restore any
            // group left empty. selectedRequest is not cleared, so it still refers to the removed
            // entry afterwards.
            if (selectedRequest != null) {
                ingRequests.remove(selectedRequest);
                expiredRequests.remove(selectedRequest);
                if (ListUtils.isEmpty(ingRequests)) {
                    ContractRequest addIngRequest = new ContractRequest();
                    addIngRequest.setCardType(ContractRequest.CardType.ING_EMPTY);
                    ingRequests.add(addIngRequest);
                }
                if (ListUtils.isEmpty(expiredRequests)) {
                    ContractRequest endRequest = new ContractRequest();
                    endRequest.setCardType(ContractRequest.CardType.END_EMPTY);
                    expiredRequests.add(endRequest);
                }
                adapter.setData(ingRequests, expiredRequests);
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // id is a packed position; anything other than a child row, such as a group header, is
        // consumed with true and does nothing.
        int type = ExpandableListView.getPackedPositionType(id);
        if (type != ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
            return true;
        }
        // The flat list position is converted to a packed group and child pair to find which
        // request was pressed.
        long posLong = ((ExpandableListView) parent).getExpandableListPosition(position);
        int groupPosition = ExpandableListView.getPackedPositionGroup(posLong);
        int childPosition = ExpandableListView.getPackedPositionChild(posLong);

        // Only group 0, the ongoing requests, allows deletion; long presses in the expired group
        // are consumed without action.
        if (groupPosition != 0) {
            return true;
        }
        final ContractRequest request = adapter.getRequest(groupPosition, childPosition);
        if (request == null) {
            return true;
        }
        Long contractId = request.getContractId();
        // A null status string becomes UNKNOWN and is then checked by isCanDelete like any other
        // status.
        RequestStatus requestStatus = request.getRequestStatus() != null
                ? RequestStatus.valueOf(request.getRequestStatus())
                : RequestStatus.UNKNOWN;
        // The dialog appears only when the request has a contract ID and its status allows
        // deletion; otherwise the press is still consumed without action.
        if (contractId != null && RequestStatus.isCanDelete(requestStatus)) {
            AppUtils.showDialog(LandlordListActivity.this, null, getString(R.string.delete_contract_hint),
                    getString(R.string.our_world), getString(R.string.RC_button_yes),
                    new DialogCallback() {
                        @Override
                        public void onCancel2(AlertDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel(AlertDialog dialog) {
                            dialog.dismiss();
                            selectedRequest = request;
                            Long contractId = selectedRequest.getContractId();
                            contractService.discardLandlordContract(contractId);// discard request
                        }
                    });
        }
        // Every path in this method returns true, so a long press is never passed on to the click
        // handlers.
        return true;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
            long id) {
        ContractRequest request = adapter.getRequest(groupPosition, childPosition);
        // A null request returns false, leaving the click unhandled.
        if (request == null) {
            return false;
        }

        boolean result = false;

        RequestStatus requestStatus = request.getRequestStatus() != null
                ? RequestStatus.valueOf(request.getRequestStatus())
                : RequestStatus.UNKNOWN;
        // Non-clickable statuses return false before any navigation or red-spot change.
        if (!RequestStatus.isClickable(requestStatus)) {
            return false;
        }
        // RENTING and TERMINATED open the house management page keyed by contractId. Every other
        // clickable status opens the status page only for COMMON cards or cards with no type, so
        // ING_EMPTY and END_EMPTY cards open no page.
        if (requestStatus == RequestStatus.RENTING || requestStatus == RequestStatus.TERMINATED) {// 在租，建管理页面
            Bundle bundle = new Bundle();
            bundle.putSerializable("contractId", request.getContractId());
            SchemeRouter.openScheme("room107://houseLandlordManage", bundle);
            result = true;
        } else {
            CardType cardType = request.getCardType();
            if (cardType == null || cardType == CardType.COMMON) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("contractId", request.getContractId());
                SchemeRouter.openScheme("room107://contractLandlordStatus", bundle);
            }
            RedSpotDraweeView spotImageView = (RedSpotDraweeView) v.findViewById(R.id.sdvTenantImg);
            // The red spot is hidden only when spotState is 0, and the request is then marked with
            // setNewUpdate(false). The click counts as handled even when no page was opened.
            if (null != spotImageView && spotImageView.spotState == 0) {
                spotImageView.setSpotVisibility(View.INVISIBLE);
                request.setNewUpdate(false);
            }
            result = true;
        }
        return result;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Clicks on group 0 are consumed, so the ongoing group cannot be collapsed. Other groups
        // rotate their arrow and return false, so the list still toggles their expansion.
        if (groupPosition == 0) {
            return true;
        }
        final TextView ivArrow = (TextView) v.findViewById(R.id.iconArrow);
        if (ivArrow != null) {
            // The expansion state is read before the toggle happens, so an expanded group turns
            // its arrow from 180 to 0 and a collapsed one from 0 to 180.
            if (parent.isGroupExpanded(groupPosition)) { // 关闭已经展开的某组
                animateRotation(ivArrow, 180, 0);
            } else { // 展开某组
                animateRotation(ivArrow, 0, 180);
            }
        }
        return false;
    }

    private void animateRotation(View view, int start, int finish) {
        // Animates from start to finish degrees over 200 ms. The anonymous listener's setup stores
        // the target view and returns the listener itself, so it can be passed inline.
        ValueAnimator animator = ValueAnimator.ofFloat(start, finish);
        animator.setDuration(200);
        animator.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private View rotatedView;

            public ValueAnimator.AnimatorUpdateListener setup(View v) {
                rotatedView = v;
                return this;
            }

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                rotatedView.setRotation(value);
            }
        }.setup(view));
    }
}
