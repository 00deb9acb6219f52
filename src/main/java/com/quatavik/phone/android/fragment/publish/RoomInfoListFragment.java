/*
 * Second step of the house-publishing flow: it shows the suite's saved rooms in a list and its
 * kitchen, hall, toilet and other photos in a grid, and submits the whole suite to the server.
 * onCreate loads the locally saved rooms and the latest saved suite through SubscribeManager
 * callbacks into roomItems and otherRooms. onCreateView hands those same lists to the two
 * adapters, so items added later appear after refreshViews. When the caller sets isContinue, the
 * user is first asked whether to restore the saved rooms or delete them. Clicks swap sibling
 * fragments into the same container, each given manageAddData, and a successful submit clears the
 * saved draft tables before moving to LoadingFragment.
 */
package com.quatavik.phone.android.fragment.publish;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.LandlordRoomItem;
import com.quatavik.phone.android.bean.LandlordSuiteItem;
import com.quatavik.phone.android.bean.OtherRoomItem;
import com.quatavik.phone.android.bean.RentType;
import com.quatavik.phone.android.bean.RoomType;
import com.quatavik.phone.android.fragment.BaseFragment;
import com.quatavik.phone.android.net.response.ManageAddData;
import com.quatavik.phone.android.net.response.ManageAddSubmitData;
import com.quatavik.phone.android.widget.FancyButton;
import com.quatavik.phone.android.widget.ListViewForScrollView;
import com.quatavik.phone.android.widget.NoTouchEventGridView;
import com.quatavik.phone.android.widget.StageTab;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.ApiPaths;
import unnamed.DialogCallback;
import unnamed.ManageAddSubmitResponseListener;
import unnamed.SubscribeManager;
import unnamed.ListUtils;
import unnamed.LandlordRoomItemType;
import unnamed.LandlordRoomListAdapter;
import unnamed.LandlordRoomListCallback;
import unnamed.LandlordSuiteCallback;
import unnamed.Logger;
import unnamed.ManageAddSubmitCallback;
import unnamed.OtherRoomAdapter;
import unnamed.RequestManager;
import unnamed.RequestParams;
import unnamed.ServiceApi;
import unnamed.UserDbHelper;
import unnamed.ViewUtils;

/**
 * 房间列表页
 *
 */
public class RoomInfoListFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    // root view
    private View rootView;
    // 页面指示器
    private StageTab stageTab;

    // 内容部分
    private LinearLayout photosLayout;
    /**
     * Placeholder shown instead of the other-room grid; refreshViews hides it once otherRooms has
     * entries.
     */
    private RelativeLayout emptyLayout;
    private ListViewForScrollView listView;
    private NoTouchEventGridView otherRoomGrid;
    private FancyButton submitButton;
    private TextView houseInfoText;

    private LandlordRoomListAdapter roomAdapter;
    private OtherRoomAdapter otherRoomAdapter;

    /**
     * The same list object backs roomAdapter, so rooms appended here show after
     * notifyDataSetChanged; submit attaches this list to the suite.
     */
    List<LandlordRoomItem> roomItems = new ArrayList<LandlordRoomItem>();
    /**
     * Backing list of otherRoomAdapter, filled from the suite's non-empty photo fields.
     */
    List<OtherRoomItem> otherRooms = new ArrayList<OtherRoomItem>();
    /**
     * Read from the arguments and forwarded unchanged to every fragment this one opens.
     */
    private ManageAddData manageAddData;
    /**
     * Null until the suite callback fires; while null, submit sends nothing and the rent type
     * falls back to BY_ROOM.
     */
    LandlordSuiteItem landlordSuiteItem;
    /**
     * Used to delete the saved draft tables when the user declines restoring and after a
     * successful submit.
     */
    UserDbHelper cacheManager;

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_publish_house_info_list, null);
        // The host activity owns the scroll view and the step tabs, so they are looked up on the
        // activity; the view is scrolled to the top and tab index 1 is marked as the current step.
        ScrollView scrollView = (ScrollView) getActivity().findViewById(R.id.publish_content_view);
        scrollView.scrollTo(0, 0);
        stageTab = (StageTab) getActivity().findViewById(R.id.stage_tab);
        stageTab.setPositionSelected(1);
        stageTab.setVisibility(View.VISIBLE);

        listView = (ListViewForScrollView) rootView.findViewById(R.id.publish_house_info_list_landlord_room_list);
        // The rent type is read only once, here; if the suite callback fires after this point, the
        // adapter keeps the BY_ROOM default.
        Integer rentType = landlordSuiteItem == null
                ? Integer.valueOf(RentType.BY_ROOM.ordinal())
                : landlordSuiteItem.getRentType();
        roomAdapter = new LandlordRoomListAdapter(getActivity(), roomItems, rentType);
        listView.setAdapter(roomAdapter);
        listView.setOnItemClickListener(this);

        // Tapping this layout opens OtherRoomPhotosFragment with the current suite.
        photosLayout = (LinearLayout) rootView.findViewById(R.id.publish_house_info_list_action);
        photosLayout.setOnClickListener(this);
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.publish_house_info_list_other_room_empty);
        otherRoomGrid = (NoTouchEventGridView) rootView.findViewById(R.id.publish_house_info_list_other_room_list);
        otherRoomAdapter = new OtherRoomAdapter(getActivity(), otherRooms);
        otherRoomGrid.setAdapter(otherRoomAdapter);

        submitButton = (FancyButton) rootView.findViewById(R.id.all_submit_button);
        submitButton.setOnClickListener(this);
        submitButton.setText(getString(R.string.room_info_list_submit_text));

        houseInfoText = (TextView) rootView.findViewById(R.id.room_info_list_action_right);
        houseInfoText.setVisibility(View.VISIBLE);
        houseInfoText.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // getArguments() is used without a null check, so the arguments must be set; isContinue
        // defaults to false.
        manageAddData = (ManageAddData) bundle.getSerializable("manageAddData");
        final boolean isContinue = bundle.getBoolean("isContinue", false);
        // 加载本地房间数据
        SubscribeManager.getInstance();
        SubscribeManager.loadLandlordRooms(new LandlordRoomListCallback() {
            @Override
            public void onLoaded(final List<LandlordRoomItem> rooms) {
                // With isContinue the rooms are added only if the user restores them in the
                // dialog; otherwise they are appended at once, with no refresh call at this point.
                if (isContinue) {
                    String title = null;
                    String message = getString(R.string.room_info_list_continue_publish_message);
                    String okText = getString(R.string.room_info_list_continue_publish_ok);
                    String cancelText = getString(R.string.room_info_list_continue_publish_no);
                    AppUtils.showConfirmDialog(getActivity(), title, message, okText, cancelText,
                            new DialogCallback() {
                                // 用户选择恢复上次发布内容时，则将读取的房间列表追加到清单，
                                // 并刷新房间列表
                                @Override
                                public void onCancel(AlertDialog dialog) {
                                    // A null or empty result leaves the list and the views
                                    // untouched.
                                    if (!ListUtils.isEmpty(rooms)) {
                                        roomItems.addAll(rooms);
                                        refreshViews();
                                    }
                                    dialog.dismiss();
                                }

                                // 用户选择不恢复上次发布内容时，则将本地保存的房间数据删除
                                @Override
                                public void onCancel2(AlertDialog dialog) {
                                    dialog.dismiss();
                                    // Clears the whole LandlordRoomItem table, not just the rooms
                                    // loaded here.
                                    cacheManager.clearTable(LandlordRoomItem.class);
                                }
                            });
                } else {
                    roomItems.addAll(rooms);
                }
            }

            @Override
            public void onEmpty() {

            }
        });
        // 加载本地最新的套间数据
        SubscribeManager.getInstance();
        SubscribeManager.loadLatestLandlordSuite(new LandlordSuiteCallback() {
            @Override
            public void onLoaded(LandlordSuiteItem item) {
                landlordSuiteItem = item;
                // Each non-empty photo field becomes one grid entry, in the fixed order kitchen,
                // hall, toilet, other; a suite with only hall and toilet photos yields two
                // entries. No refresh is called here.
                if (!TextUtils.isEmpty(landlordSuiteItem.getKitchenPhotos())) {
                    otherRooms.add(new OtherRoomItem(RoomType.厨房, landlordSuiteItem.getKitchenPhotos()));
                }
                if (!TextUtils.isEmpty(landlordSuiteItem.getHallPhotos())) {
                    otherRooms.add(new OtherRoomItem(RoomType.客厅, landlordSuiteItem.getHallPhotos()));
                }
                if (!TextUtils.isEmpty(landlordSuiteItem.getToiletPhotos())) {
                    otherRooms.add(new OtherRoomItem(RoomType.卫生间, landlordSuiteItem.getToiletPhotos()));
                }
                if (!TextUtils.isEmpty(landlordSuiteItem.getOtherPhotos())) {
                    otherRooms.add(new OtherRoomItem(RoomType.其他, landlordSuiteItem.getOtherPhotos()));
                }
            }

            @Override
            public void onEmpty() {

            }
        });

        // Obtained after both loads have been started; it is used only in the dialog and submit
        // callbacks.
        cacheManager = UserDbHelper.getInstance(getActivity());
    }

    /**
     * 刷新UI显示
     */
    final void refreshViews() {
        // These steps only show the submit button and the grid and hide the placeholder; empty
        // lists leave whatever visibility the layout had.
        roomAdapter.notifyDataSetChanged();
        if (roomItems.size() > 0) {
            submitButton.setVisibility(View.VISIBLE);
        }
        otherRoomAdapter.notifyDataSetChanged();
        if (otherRooms.size() > 0) {
            otherRoomGrid.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both lists may already have been filled in onCreate, before the adapters and views
        // existed, so the views are refreshed once they are built.
        refreshViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Goes back to the house info step and unselects tab 1 as the flow leaves this step.
            case R.id.room_info_list_action_right:
                Bundle bundle = new Bundle();
                bundle.putSerializable("manageAddData", manageAddData);
                HouseInfoFragment houseInfoFragment = new HouseInfoFragment();
                houseInfoFragment.setArguments(bundle);
                AppUtils.replaceFragment(
                        getActivity().getSupportFragmentManager(), R.id.activity_publish_container,
                        houseInfoFragment);
                stageTab.setPositionUnSelected(1);
                break;
            case R.id.publish_house_info_list_action:
                bundle = new Bundle();
                bundle.putSerializable("manageAddData", manageAddData);
                bundle.putSerializable("landlordSuiteItem", landlordSuiteItem);
                OtherRoomPhotosFragment photosFragment = new OtherRoomPhotosFragment();
                photosFragment.setArguments(bundle);
                AppUtils.replaceFragment(
                        getActivity().getSupportFragmentManager(), R.id.activity_publish_container,
                        photosFragment);
                break;
            case R.id.all_submit_button:
                // With no suite loaded, the tap only logs and no request is sent.
                if (landlordSuiteItem == null) {
                    Logger.debug(className, "error: mSuiteItem is null");
                    return;
                }
                // The rooms are attached just before the suite is turned into request parameters,
                // so the request carries the current room list.
                landlordSuiteItem.setRooms(roomItems);
                SubscribeManager controller = SubscribeManager.getInstance();
                LandlordSuiteItem suiteItem = landlordSuiteItem;
                ManageAddSubmitCallback callback = new ManageAddSubmitCallback() {
                    @Override
                    public void onSuccess(ManageAddSubmitData result) {
                        // 提交成功后清除当前本地草稿
                        cacheManager.clearTable(LandlordSuiteItem.class);
                        cacheManager.clearTable(LandlordRoomItem.class);
                        // The server result is passed on to LoadingFragment under the key
                        // manageAddSubmitData.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("manageAddSubmitData", result);
                        LoadingFragment loadingFragment = new LoadingFragment();
                        loadingFragment.setArguments(bundle);
                        AppUtils.replaceFragment(
                                getActivity().getSupportFragmentManager(), R.id.activity_publish_container,
                                loadingFragment);
                    }

                    @Override
                    public void onError(String error) {
                        // On failure the draft and this fragment stay as they are; only a toast
                        // shows the message.
                        ViewUtils.showCustomToast(error);
                    }
                };
                ServiceApi.getInstance();
                ManageAddSubmitResponseListener requestCallback = new ManageAddSubmitResponseListener(controller, callback);
                // The suite item itself, with its rooms attached, is the request payload.
                String url = ApiPaths.HOST + "/app/house/manage/add/submit";
                RequestParams params = new RequestParams(suiteItem);
                RequestManager.getInstance().request(url, params, requestCallback, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("manageAddData", manageAddData);
        bundle.putInt("rentType", landlordSuiteItem==null? RentType.BY_ROOM.ordinal():landlordSuiteItem.getRentType());
        // The ADD row carries no room, so the detail fragment gets only manageAddData and
        // rentType; every other row also passes the room at the same index in roomItems.
        if (roomAdapter.getItemViewType(position) != LandlordRoomItemType.ADD.ordinal()) {
            bundle.putSerializable("landlordRoomItem", roomItems.get(position));
        }
        RoomInfoDetailFragment fragment = new RoomInfoDetailFragment();
        fragment.setArguments(bundle);
        AppUtils.replaceFragment(getActivity().getSupportFragmentManager(), R.id.activity_publish_container, fragment);
    }
}
