/*
 * Shows the rooms of one suite and a grid of the suite's other spaces, and opens the editing
 * screens. onCreate copies the suite's rooms into a local list and adds one grid entry for each
 * non-empty photo string among kitchen, hall, toilet and other. Tapping a room replaces this
 * fragment in the parent's manageContainer with ManageRoomDetailFragment, passing the row
 * position, the same statusData and the rent type. Tapping the other-rooms header opens
 * ManageOtherRoomFragment the same way. If statusData or the suite is missing, only a toast
 * appears and both lists stay empty.
 */
package com.quatavik.phone.android.fragment.manage;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.LandlordRoomItem;
import com.quatavik.phone.android.bean.LandlordSuiteItem;
import com.quatavik.phone.android.bean.OtherRoomItem;
import com.quatavik.phone.android.bean.RentType;
import com.quatavik.phone.android.bean.RoomType;
import com.quatavik.phone.android.fragment.BaseFragment;
import com.quatavik.phone.android.net.response.ManageStatusData;
import com.quatavik.phone.android.widget.ListViewForScrollView;
import com.quatavik.phone.android.widget.NoTouchEventGridView;

import java.util.ArrayList;
import java.util.List;

import unnamed.LandlordRoomListAdapter;
import unnamed.OtherRoomAdapter;
import unnamed.ViewUtils;

public class ManageRoomListFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    private View rootView;
    // 房间列表
    private ListViewForScrollView roomList;
    private LandlordRoomListAdapter roomAdapter;
    private List<LandlordRoomItem> rooms = new ArrayList<LandlordRoomItem>();
    private LandlordSuiteItem suite;
    private ManageStatusData statusData;
    // 其他房间
    private LinearLayout otherRoomsButton;
    private RelativeLayout emptyHint;
    private NoTouchEventGridView otherRoomGrid;
    private OtherRoomAdapter otherRoomAdapter;
    private List<OtherRoomItem> otherRooms = new ArrayList<OtherRoomItem>();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.other_room_clickable_container:
                Bundle bundle = new Bundle();
                // statusData is handed on unchanged, so the next screen reads the same suite.
                bundle.putSerializable("manageStatusData", statusData);
                ManageOtherRoomFragment fragment = new ManageOtherRoomFragment();
                fragment.setArguments(bundle);

                FragmentTransaction fragmentTransaction =
                        getParentFragment().getChildFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.manageContainer, fragment);
                fragmentTransaction.commit();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        statusData = (ManageStatusData) bundle.getSerializable("manageStatusData");
        if (statusData != null) {
            suite = statusData.getSuite();
            if (suite != null) {
                // The rows keep the suite's order, and the detail screen relies on this when it
                // looks up rooms.get(position) in the suite's own list.
                rooms.addAll(suite.getRooms());
                if (!TextUtils.isEmpty(suite.getKitchenPhotos())) {
                    // Entries are added in a fixed order: kitchen, hall, toilet, then other.
                    otherRooms.add(new OtherRoomItem(RoomType.厨房, suite.getKitchenPhotos()));
                }
                if (!TextUtils.isEmpty(suite.getHallPhotos())) {
                    otherRooms.add(new OtherRoomItem(RoomType.客厅, suite.getHallPhotos()));
                }
                if (!TextUtils.isEmpty(suite.getToiletPhotos())) {
                    otherRooms.add(new OtherRoomItem(RoomType.卫生间, suite.getToiletPhotos()));
                }
                if (!TextUtils.isEmpty(suite.getOtherPhotos())) {
                    otherRooms.add(new OtherRoomItem(RoomType.其他, suite.getOtherPhotos()));
                }
            } else {
                ViewUtils.showToast(getString(R.string.data_init_error));
            }
        } else {
            ViewUtils.showToast(getString(R.string.data_init_error));
        }

    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_manage_room_list, null);
        // 房间列表部分
        roomList = (ListViewForScrollView) rootView.findViewById(R.id.room_list);

        // Without a suite, the adapter gets the per-room rent type.
        Integer rentType = suite != null ? suite.getRentType() : Integer.valueOf(RentType.BY_ROOM.ordinal());
        roomAdapter = new LandlordRoomListAdapter(getActivity(), rooms, rentType);
        roomList.setAdapter(roomAdapter);
        roomList.setOnItemClickListener(this);
        // 其他房间
        otherRoomsButton = (LinearLayout) rootView.findViewById(R.id.other_room_clickable_container);
        otherRoomsButton.setOnClickListener(this);

        emptyHint = (RelativeLayout) rootView.findViewById(R.id.room_seven_empty_hint_container);
        otherRoomGrid = (NoTouchEventGridView) rootView.findViewById(R.id.other_room_grid);
        otherRoomAdapter = new OtherRoomAdapter(getActivity(), otherRooms);
        otherRoomGrid.setAdapter(otherRoomAdapter);
        // The grid is shown and the empty hint hidden only when at least one entry exists;
        // otherwise the layout's own visibility applies.
        if (otherRooms.size() > 0) {
            otherRoomGrid.setVisibility(View.VISIBLE);
            emptyHint.setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("manageStatusData", statusData);
        // This uses the same fallback as onCreateView, so the list and the detail screen agree on
        // the rent type.
        bundle.putInt("rentType", (suite != null) ? suite.getRentType().intValue() : RentType.BY_ROOM.ordinal());

        ManageRoomDetailFragment fragment = new ManageRoomDetailFragment();
        fragment.setArguments(bundle);

        FragmentTransaction fragmentTransaction =
                getParentFragment().getChildFragmentManager().beginTransaction();
        // replace drops this list; the detail screen's backToList later builds a new one from
        // statusData.
        fragmentTransaction.replace(R.id.manageContainer, fragment);
        fragmentTransaction.commit();
    }
}
