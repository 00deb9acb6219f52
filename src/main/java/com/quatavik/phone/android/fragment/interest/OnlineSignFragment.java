/*
 * Shows the interests passed in the arguments under "interestListItem" in a list framed by a
 * header view and a footer text view. A long press on a real item, never the header or footer,
 * opens a confirmation dialog. The dialog's first callback stores the item's list index and
 * requests removal of its house interest. When a successful RemoveInterestData event arrives, the
 * stored item is removed from the list and the adapter is refreshed.
 */
package com.quatavik.phone.android.fragment.interest;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.quatavik.phone.android.R;
import unnamed.InterestListAdapter;
import com.quatavik.phone.android.bean.HouseListItem;
import com.quatavik.phone.android.bean.InterestListItemV2;
import com.quatavik.phone.android.fragment.BaseFragment;
import unnamed.SubscribeManager;
import unnamed.RequestManager;
import com.quatavik.phone.android.net.response.RemoveInterestData;
import unnamed.ListUtils;
import unnamed.DialogCallback;
import unnamed.AppUtils;
import unnamed.ViewUtils;
import unnamed.GlobalParams;

import java.util.List;

/***
 * online sign fragment.
 */
public class OnlineSignFragment extends BaseFragment implements OnItemLongClickListener {

    /**
     * rootView.
     */
    private View    rootView;
    /**
     * ListView.
     */
    private ListView listView;
    /**
     * adapter.
     */
    private InterestListAdapter adapter;
    /**
     * list.
     */
    List<InterestListItemV2>        interests;
    /**
     * selectedPosition.
     */
    int                         selectedPosition = -1;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interests = (List<InterestListItemV2>) getArguments().getSerializable("interestListItem");
        // An empty list only triggers a network-error toast; the view is still built.
        if (ListUtils.isEmpty(interests)) {
            ViewUtils.showToast(getString(R.string.network_error));
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
        final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.online_sign, null);
        listView = (ListView) rootView.findViewById(R.id.online_sign_lv);
        // The header takes list position 0, which is why item positions are shifted by one in the
        // long-press handling.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.sign_header, null);
        listView.addHeaderView(headerView);
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.sign_footer, null);
        TextView footerTv = (TextView) footerView.findViewById(R.id.sign_footer);
        footerTv.setText(R.string.sign_footer);
        // The footer text's height is set to the global item width.
        footerTv.setHeight((int) GlobalParams.getItemWidth());
        listView.addFooterView(footerView);
        adapter = new InterestListAdapter(interests);
        // Header and footer are added before this call; older ListView versions reject
        // addHeaderView after setAdapter.
        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener(this);
        return rootView;
    }

    public void onEvent(final RemoveInterestData data) {
        if (RequestManager.isSuccess(data)) {
            // Acts only when this fragment's own dialog stored an index; resetting to -1 stops a
            // repeated event from removing another item.
            if (selectedPosition != -1) {
                ViewUtils.showToast(getString(R.string.remove_interest_success));
                interests.remove(selectedPosition);
                selectedPosition = -1;
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> parent, final View view,
        final int position, final long id) {
        // With 3 interests, parent.getCount() is 5 (header, 3 items, footer) and the footer count
        // is 1, so only positions 1 to 3 open the dialog.
        boolean ret = false;
        // position 0 is the list header
        if (position > 0 && position < parent.getCount() - listView.getFooterViewsCount()) {
            AppUtils.showDialog(getActivity(), null, getString(R.string.delete_interest),
                getString(R.string.ok), getString(R.string.cancel), new DialogCallback() {

                    @Override
                    public void onCancel(final AlertDialog dialog) {
                        dialog.dismiss();
                        // Position 1 maps to interests index 0.
                        selectedPosition = position - 1;
                        HouseListItem houseListItem =
                            interests.get(selectedPosition).getHouseListItem();
                        // The house id and room id are turned into strings by concatenation before
                        // the removal request.
                        SubscribeManager.getInstance().removeInterest("" + houseListItem.getId(),
                            "" + houseListItem.getRoomId());
                    }

                    @Override
                    public void onCancel2(final AlertDialog dialog) {
                        dialog.dismiss();
                    }
                });
            ret = true;
        }
        // Stays false for header or footer presses, leaving those long presses unconsumed.
        return ret;
    }
}
