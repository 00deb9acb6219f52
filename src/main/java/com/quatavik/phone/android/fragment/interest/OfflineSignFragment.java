/*
 * Shows the house list passed in the arguments under "house_list" in a grid. A tap opens
 * DetailActivity with a copy of the whole list and the tapped index, and a long press asks for
 * confirmation before requesting removal of that interest. The confirmed index is stored in
 * selectedPosition. When a successful RemoveInterestData event arrives, the item at that index is
 * dropped from the list and the grid is redrawn. Grid positions are mapped to list indexes by
 * subtracting 2.
 */
package com.quatavik.phone.android.fragment.interest;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.GridView;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.activity.DetailActivity;
import unnamed.HouseListAdapter;
import com.quatavik.phone.android.bean.HouseListItem;
import com.quatavik.phone.android.fragment.BaseFragment;
import unnamed.SubscribeManager;
import unnamed.RequestManager;
import com.quatavik.phone.android.net.response.RemoveInterestData;
import unnamed.ListUtils;
import unnamed.DialogCallback;
import unnamed.AppUtils;
import unnamed.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/***
 * offline sign fragment.
 */
public class OfflineSignFragment extends BaseFragment implements OnItemClickListener,
    OnItemLongClickListener {

    /**
     * rootView.
     */
    private View    rootView;
    /**
     * gridView.
     */
    private GridView      gridView;
    /**
     * list.
     */
    List<HouseListItem>   houseList;
    /**
     * adapter.
     */
    private HouseListAdapter  adapter;
    /**
     * selectedPosition.
     */
    int                   selectedPosition = -1;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        houseList = (List<HouseListItem>) getArguments().getSerializable("house_list");
        // An empty list only shows a network-error toast; the fragment still goes on to build its
        // grid.
        if (ListUtils.isEmpty(houseList)) {
            ViewUtils.showToast(getString(R.string.network_error));
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
        final Bundle savedInstanceState) {
        // Inflated without a parent, which the SuppressLint annotation acknowledges.
        rootView = inflater.inflate(R.layout.offline_sign, null);
        gridView = (GridView) rootView.findViewById(R.id.offline_sign_gv);
        adapter = new HouseListAdapter(houseList);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        gridView.setOnItemLongClickListener(this);
        return rootView;
    }

    public void onEvent(final RemoveInterestData data) {
        if (RequestManager.isSuccess(data)) {
            // The -1 check means the event is applied only after this fragment's own dialog stored
            // an index; resetting it afterwards keeps a second event from removing another item.
            if (selectedPosition != -1) {
                ViewUtils.showToast(getString(R.string.remove_interest_success));
                houseList.remove(selectedPosition);
                selectedPosition = -1;
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position,
        final long id) {
        ArrayList<HouseListItem> jsonArray = new ArrayList<HouseListItem>();
        // Copied into an ArrayList because putExtra needs a Serializable type, and the field is
        // declared as a plain List.
        jsonArray.addAll(houseList);
        Intent i = new Intent();
        i.putExtra("house_list", jsonArray); // 所有的房间列表
        // Grid position 2 maps to list index 0.
        i.putExtra("index", position - 2);
        i.setClass(getActivity(), DetailActivity.class);
        startActivity(i);

    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> parent, final View view,
        final int position, final long id) {
        AppUtils.showDialog(getActivity(), null, getString(R.string.delete_interest),
            getString(R.string.ok), getString(R.string.cancel), new DialogCallback() {

                @Override
                public void onCancel(final AlertDialog dialog) {
                    // Positions 0 and 1 start no request. For position 3 the stored index is 1,
                    // and that item's id and room id are sent as strings.
                    if (position > 1) {
                        dialog.dismiss();
                        selectedPosition = position - 2;
                        HouseListItem item = houseList.get(selectedPosition);
                        SubscribeManager.getInstance().removeInterest("" + item.getId(), "" + item.getRoomId());
                    }
                }

                @Override
                public void onCancel2(final AlertDialog dialog) {
                    dialog.dismiss();
                }
            });
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }
}
