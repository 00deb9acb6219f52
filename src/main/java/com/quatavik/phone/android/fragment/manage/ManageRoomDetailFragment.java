/*
 * Edits one room of a suite and saves it to the server. onCreate takes the room at the given
 * position from the suite's room list and keeps a clone of it as the baseline. onViewCreated fills
 * the photo strip, room type, status, price and orientation from that room, and a layout listener
 * places the area slider. Saving runs saveRoom, which copies the widget values into the room and
 * uploads any local pictures; then confirmLeave decides whether to go back, ask the user, or call
 * submit, which validates the room and sends the update request. Fields without private are shared
 * with the three helper classes, which call back into backToList, confirmLeave and submit.
 */
package com.quatavik.phone.android.fragment.manage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.activity.PreviewPicsActivity;
import com.quatavik.phone.android.activity.SelectPicsActivity;
import com.quatavik.phone.android.bean.ButtonItem;
import com.quatavik.phone.android.bean.LandlordRoomItem;
import com.quatavik.phone.android.bean.LandlordSuiteItem;
import com.quatavik.phone.android.bean.PictureSource;
import com.quatavik.phone.android.bean.RentStatus;
import com.quatavik.phone.android.bean.RentType;
import com.quatavik.phone.android.fragment.BaseFragment;
import com.quatavik.phone.android.net.response.ManageStatusData;
import com.quatavik.phone.android.net.response.ManageUpdateRoomData;
import com.quatavik.phone.android.view.CircleSelector;
import com.quatavik.phone.android.widget.FancyButton;
import com.quatavik.phone.android.widget.HorizontalListView;
import com.quatavik.phone.android.widget.SingleToggleButton;
import com.quatavik.phone.android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppUtils;
import unnamed.ApiPaths;
import unnamed.OnBlockChangeListener;
import unnamed.OnValueChangeListener;
import unnamed.ManageUpdateRoomCallback;
import unnamed.SubscribeManager;
import unnamed.ImageUploader;
import unnamed.ListUtils;
import unnamed.PaddingConstants;
import unnamed.PictureGridAdapter;
import unnamed.ProgressListener;
import unnamed.RequestManager;
import unnamed.RequestParams;
import unnamed.ServiceApi;
import unnamed.TextHelper;
import unnamed.ViewUtils;

/**
 * @brief 空房详情页面
 */
public class ManageRoomDetailFragment extends BaseFragment
        implements ProgressListener, OnBlockChangeListener, OnValueChangeListener,
        View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * The index order of these names is what onProgress and the angle formula in onViewCreated
     * rely on.
     */
    private String[] orientations = PaddingConstants.ORIENTATION_NAMES;
    private List<String> orientationList = new ArrayList<String>();

    // UI
    private View rootView;
    private LinearLayout roomLayout;
    private FancyButton saveButton;
    private TextView deleteButton;
    // 照片
    private ArrayList<PictureSource> pictures;
    private PictureGridAdapter pictureAdapter;
    private HorizontalListView pictureList;
    /**
     * Caps the picture strip; onItemClick asks the picker only for the slots still free.
     */
    private int maxPictures = 6;
    // 出租状态
    private ToggleButton rentStatusToggle;
    // 房间类型
    private ToggleButton roomTypeToggle;

    // 是否报价面板
    private LinearLayout priceContainer;
    // 报价
    private EditText priceInput;

    // 面积面板
    private LinearLayout areaContainer;
    // 房间朝向
    private CircleSelector orientationSelector;
    // 面积
    TextView areaText;
    SingleToggleButton areaSlider;
    /**
     * The area value that corresponds to the slider's right end; a slider fraction of 0.5 gives
     * 30.
     */
    int maxArea = 60;
    /**
     * Set from areaSlider.getScrollRange() by the layout listener and 0 until that listener first
     * runs, so before then the label offset ignores the slider position.
     */
    int sliderWidth;

    // 房源
    private LandlordSuiteItem suite;
    List<LandlordRoomItem> rooms;
    private Long suiteId;
    // 房间
    LandlordRoomItem room;
    /**
     * Clone taken in onCreate, or null for a new room; confirmLeave compares the room against it
     * and ManageRoomDetailFragment$3 restores from it.
     */
    LandlordRoomItem originalRoom;
    /**
     * Set only when saveRoom appends a fresh room, so the discard path can take that room out of
     * rooms again.
     */
    boolean newRoom = false;
    // 房间在列表中的位置
    private int position;
    // 传递数据
    private ManageStatusData statusData;

    // 七牛
    private String imageToken;
    /**
     * The token and key pattern are passed to ImageUploader with every upload in saveRoom.
     */
    private String imageKeyPattern;

    // 整租、合租
    int rentType;

    String photos;
    private String priceText;
    /**
     * Current area value, taken either from the slider or from the room's stored area.
     */
    int area;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_right_button:
                // The title-bar save passes saveAfter false, so a changed room is submitted
                // without a confirmation dialog.
                saveRoom(false);
                break;
            case R.id.button_delete:
                backToList();
                // The room is removed only when it is in rooms and has no baseline from onCreate.
                if (rooms.contains(room) && originalRoom == null) {
                    rooms.remove(room);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 回到列表界面
     */
    final void backToList() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("manageStatusData", statusData);
        ManageRoomListFragment fragment = new ManageRoomListFragment();
        fragment.setArguments(bundle);

        // Uses the same parent container swap that the list used to open this screen; it hands the
        // same statusData object back to a fresh list.
        FragmentTransaction fragmentTransaction =
                getParentFragment().getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.manageContainer, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onBlockChange(View parent, int oldIndex, int newIndex) {
        // Shows the price panel only for the marketing block, as saveRoom reads the price only for
        // an open room. It then re-registers the layout listener so the area label is placed again
        // after the layout changes.
        priceContainer.setVisibility((newIndex == RentStatus.OPEN.ordinal()) ? View.VISIBLE : View.GONE);
        addLayoutListener();
    }

    @Override
    public void onValueChange(View parent, float value) {
        switch (parent.getId()) {
            case R.id.room_seven_area_single_toggle_button:
                // For example, value 0.25 with maxArea 60 sets area to 15, and the label moves
                // right by a quarter of sliderWidth plus the side margin.
                area = Math.round(maxArea * value);
                areaText.setText(String.valueOf(area));
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) areaText.getLayoutParams();
                params.leftMargin =
                        (int) (sliderWidth * value + ViewUtils.getDimensionPixelSize2(R.dimen.seven_side_text_margin));
                areaText.setLayoutParams(params);
                break;
            default:
                break;
        }
    }

    /**
     * 保存房间
     *
     * @param saveAfter
     *         提交前是否先询问用户
     */
    public void saveRoom(boolean saveAfter) {
        priceText = priceInput.getText().toString();
        // 获取图片
        List<String> localPhotos = new ArrayList<String>();
        List<String> onlinePhotos = new ArrayList<String>();
        // Sources with a local path are uploaded, sources with only a URL are kept as they are,
        // and a source with neither is left out of the saved photos.
        for (PictureSource source : pictures) {
            if (!TextUtils.isEmpty(source.getPath())) {
                localPhotos.add(source.getPath());
            } else if (!TextUtils.isEmpty(source.getUrl())) {
                onlinePhotos.add(source.getUrl());
            }
        }

        // 更新房间信息
        if (room == null) {
            // No room at the position means this is a new room; it is appended at once so rooms
            // holds it during the upload and the dialogs, and newRoom marks it for removal if it
            // is discarded.
            room = new LandlordRoomItem();
            rooms.add(room);
            newRoom = true;
        }
        // Toggle index 0 is stored as type 1; onViewCreated subtracts 1 to map it back.
        room.setType(roomTypeToggle.currentIndex + 1);
        // A whole-suite rent always stores area and orientation. A per-room rent stores the
        // status, and stores price, area and orientation only when the status is open, so a closed
        // room keeps its previous values for those fields.
        if (rentType == RentType.BY_HOUSE.ordinal()) {
            room.setArea(area);
            room.setOrientation(orientationSelector.getText());
        } else if (rentType == RentType.BY_ROOM.ordinal()) {
            room.setStatus(rentStatusToggle.currentIndex);
            if (rentStatusToggle.currentIndex == RentStatus.OPEN.ordinal()) {
                // An empty price is saved as 0, which submit then rejects for an open room.
                room.setPrice((TextUtils.isEmpty(priceText)) ? 0 : Integer.valueOf(priceText).intValue());
                room.setArea(area);
                room.setOrientation(orientationSelector.getText());
            }
        }

        // 上传图片
        if (localPhotos.size() == 0) {
            photos = TextHelper.joinPipe(onlinePhotos);
            room.setPhotos(photos);
            confirmLeave(saveAfter);
        } else {
            showLoadingDialog();
            List<String> compressedPaths = AppUtils.preparePictures(localPhotos);
            // If preparing the pictures yields no paths, the save stops with a toast, and the room
            // keeps the field values set above.
            if (ListUtils.isEmpty(compressedPaths)) {
                dismissLoadingDialog();
                ViewUtils.showToast(getString(R.string.did_not_select_picture));
            } else {
                // The listener carries onlinePhotos and saveAfter so the upload result can finish
                // this same save; the image index comes from statusData.
                ImageUploader.getInstance().uploadFiles(imageToken, imageKeyPattern,
                        compressedPaths, statusData.getImageIndex(),
                        ApiPaths.HOST + "/app/house/manage/uploadImages",
                        new ManageRoomDetailFragment$2(this, onlinePhotos, saveAfter));
            }
        }
    }

    /**
     * 确认是否需要退出
     *
     * @param saveAfter
     *         提交前是否先询问用户
     */
    protected final void confirmLeave(boolean saveAfter) {
        // A room equal to its baseline just returns to the list. A new room has a null baseline
        // and so counts as changed.
        if (room != null && !room.equals(originalRoom)) {
            // A new room left empty is discarded instead of being submitted.
            if (originalRoom == null && room.isEmpty()) {
                backToList();
                if (rooms.contains(room)) {
                    rooms.remove(room);
                }
            } else if (!isAdded()) {
                dismissLoadingDialog();
            } else if (!saveAfter) {
                dismissLoadingDialog();
                submit();
            } else {
                // The dialog's two callbacks either submit the room or roll it back; see
                // ManageRoomDetailFragment$3.
                AppUtils.showConfirmDialog(getActivity(), null,
                        getString(R.string.confirm_to_leave), getString(R.string.submit),
                        getString(R.string.cancel), new ManageRoomDetailFragment$3(this));
            }
        } else {
            backToList();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ArrayList<PictureSource> realPics;
        ArrayList<PictureSource> newPics;
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request 35 is the picker started in onItemClick; the selected paths are appended
                // as local-only pictures.
                case 35:
                    realPics = pictures;
                    PictureGridAdapter adapter = pictureAdapter;
                    newPics = null;
                    if (data != null) {
                        ArrayList<String> images =
                                data.getStringArrayListExtra("intent_selected_picture");
                        if (!ListUtils.isEmpty(images)) {
                            newPics = new ArrayList<PictureSource>();
                            for (String path : images) {
                                PictureSource source = new PictureSource();
                                source.setPath(path);
                                newPics.add(source);
                            }
                        }
                    }
                    if (newPics != null) {
                        realPics.addAll(newPics);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                // Request 45 is the preview started in onItemClick; a non-empty returned list
                // replaces the whole strip, and a missing or empty list leaves the pictures as
                // they were.
                case 45:
                    realPics = pictures;
                    adapter = pictureAdapter;
                    newPics = null;
                    if (data != null) {
                        newPics = (ArrayList<PictureSource>) data
                                .getSerializableExtra("intent_preview_picture");
                        if (!ListUtils.isEmpty(newPics)) {
                            realPics.clear();
                            realPics.addAll(newPics);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The arguments come from ManageRoomListFragment.onItemClick, which sets manageStatusData,
        // position and rentType.
        statusData = (ManageStatusData) bundle
                .getSerializable("manageStatusData");
        if (statusData != null) {
            suite = statusData.getSuite();
            imageToken = statusData.getImageToken();
            imageKeyPattern = statusData.getImageKeyPattern();
            if (suite != null) {
                suiteId = suite.getId();
                rooms = suite.getRooms();
            } else {
                ViewUtils.showToast(getString(R.string.data_init_error));
            }
        } else {
            ViewUtils.showToast(getString(R.string.data_init_error));
        }
        position = bundle.getInt("position", 0);
        // A position past the end leaves room null, so the screen opens blank and saveRoom creates
        // a new room.
        if (!ListUtils.isEmpty(rooms) && rooms.size() > position) {
            room = rooms.get(position);
            if (room != null) {
                // This clone is the baseline for change detection in confirmLeave and for the
                // rollback in ManageRoomDetailFragment$3.
                originalRoom = room.clone();
            }
        }
        rentType = bundle.getInt("rentType", RentType.BY_ROOM.ordinal());
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_manage_room_detail, null);

        roomLayout = (LinearLayout) rootView.findViewById(R.id.root_layout);
        // A whole-suite rent hides this block and the area panel below.
        roomLayout.setVisibility((rentType == RentType.BY_HOUSE.ordinal()) ? View.GONE
                : View.VISIBLE);

        rentStatusToggle = (ToggleButton) rootView
                .findViewById(R.id.room_seven_rent_status);

        List<ButtonItem> items = new ArrayList<ButtonItem>();
        // The toggle index is stored as the status by saveRoom and compared with
        // RentStatus.OPEN.ordinal(), so the item order must follow the enum order.
        items.add(new ButtonItem(getString(R.string.house_closed),
                ButtonItem.NO_ICON));
        items.add(new ButtonItem(getString(R.string.marketing),
                ButtonItem.NO_ICON));

        rentStatusToggle.setString(items);
        rentStatusToggle.setOnBlockChangeListener(this);

        pictureList = (HorizontalListView) rootView
                .findViewById(R.id.room_seven_picture_list);

        pictures = new ArrayList<PictureSource>();
        pictureAdapter = new PictureGridAdapter(getActivity(), pictures, maxPictures,
                true);
        pictureList.setAdapter(pictureAdapter);
        pictureList.setOnItemClickListener(this);

        roomTypeToggle = (ToggleButton) rootView
                .findViewById(R.id.room_seven_room_type);

        List<ButtonItem> roomTypes = new ArrayList<ButtonItem>();
        roomTypes.add(new ButtonItem(getString(R.string.main_bedroom),
                ButtonItem.NO_ICON));
        roomTypes.add(new ButtonItem(getString(R.string.secondary_bedroom),
                ButtonItem.NO_ICON));

        roomTypeToggle.setString(roomTypes);

        priceContainer = (LinearLayout) rootView
                .findViewById(R.id.room_seven_rent_status_container);

        areaContainer = (LinearLayout) rootView.findViewById(R.id.room_seven_area);
        areaContainer.setVisibility((rentType == RentType.BY_HOUSE.ordinal())
                ? View.GONE : View.VISIBLE);

        priceInput = (EditText) rootView.findViewById(R.id.room_seven_price);

        areaText = (TextView) rootView.findViewById(R.id.room_seven_area_text);
        areaSlider = (SingleToggleButton) rootView.findViewById(R.id.room_seven_area_single_toggle_button);
        areaSlider.setOnValueChangeListener(this);

        orientationSelector = (CircleSelector) rootView.findViewById(R.id.room_seven_orientation);
        orientationSelector.setValues(PaddingConstants.ORIENTATION_VALUES);
        orientationSelector.setTextColor(ViewUtils.getColor2(R.color.color_c));
        orientationSelector.setRingColor(ViewUtils.getColor2(R.color.color_a));
        // The selector reports through onProgress, which sets its text to the chosen orientation
        // name.
        orientationSelector.setListener(this);

        saveButton = (FancyButton) rootView.findViewById(R.id.title_bar_right_button);
        saveButton.setText(getString(R.string.save));
        saveButton.setOnClickListener(this);

        deleteButton = (TextView) rootView.findViewById(R.id.button_delete);
        deleteButton.setText(getString(R.string.cancel));
        deleteButton.setVisibility(View.VISIBLE);
        deleteButton.setOnClickListener(this);

        return rootView;
    }

    /**
     * Handles the update-room response. On success, a room without an id receives the server's id
     * (an existing id is kept), the list is shown and a success message appears; on failure only
     * the loading dialog closes.
     */
    public void onEvent(ManageUpdateRoomData updateRoomData) {
        dismissLoadingDialog();
        if (RequestManager.isSuccess(updateRoomData)) {
            Long roomId = updateRoomData.getRoomId();
            if (roomId != null && room.getId() == null) {
                room.setId(roomId);
            }
            backToList();
            AppUtils.showMessageDialog(getActivity(), null,
                    getString(R.string.save_room_data_success));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PictureGridAdapter adapter = pictureAdapter;
        ArrayList<PictureSource> data = pictures;
        // The last cell, while fewer than maxPictures pictures exist, opens the picker for the
        // free slots; with 2 pictures, up to 4 more can be picked. Any other cell opens the
        // preview at that position with deletion enabled.
        if (position == (adapter.getCount() - 1) && data.size() != maxPictures) {
            Intent intent = new Intent(getActivity(), SelectPicsActivity.class);
            intent.putExtra("intent_max_picture_num", (maxPictures - data.size()));
            getParentFragment().startActivityForResult(intent, 35);
        } else {
            Intent intent = new Intent(getActivity(), PreviewPicsActivity.class);
            intent.putExtra("intent_preview_picture", data);
            intent.putExtra("intent_preview_picture_position", position);
            intent.putExtra("intent_preview_picture_delete", true);
            getParentFragment().startActivityForResult(intent, 45);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This listener places the slider and its label once layout has finished.
        addLayoutListener();

        if (room != null) {
            // Stored photos come in as URL-only sources, so saveRoom keeps them as online photos
            // and does not upload them again.
            List<String> onlinePhotos = TextHelper.splitPipe(room.getPhotos());
            if (!ListUtils.isEmpty(onlinePhotos)) {
                for (String photoUrl : onlinePhotos) {
                    PictureSource source = new PictureSource(photoUrl, "");
                    pictures.add(source);

                }
                pictureAdapter.notifyDataSetChanged();
            }

            // A stored type of 1 maps back to toggle index 0.
            roomTypeToggle.setItemSelected(room.getType() - 1);

            if (rentType == RentType.BY_HOUSE.ordinal()) {
                orientationList = Arrays.asList(orientations);
                int index = orientationList.lastIndexOf(room.getOrientation());
                if (index != -1) {
                    // The angle is shifted back by one 45-degree step: index 1 gives 0, index 2
                    // gives 45, and index 0 gives 315.
                    orientationSelector.setAngle(((index + 7) % 8 * 45));
                }
            } else if (rentType == RentType.BY_ROOM.ordinal()) {
                rentStatusToggle.setItemSelected(room.getStatus());
                if (room.getStatus() == RentStatus.OPEN.ordinal()) {
                    priceContainer.setVisibility(View.VISIBLE);
                    priceInput.setText((room.getPrice() == null) ? "" : room.getPrice().toString());
                    orientationList = Arrays.asList(orientations);
                    int index = orientationList.lastIndexOf(room.getOrientation());
                    if (index != -1) {
                        orientationSelector.setAngle(((index + 7) % 8 * 45));
                    }
                } else {
                    // For a closed room the price panel is hidden, and the price and orientation
                    // are not restored.
                    priceContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    private void addLayoutListener() {
        areaSlider.getViewTreeObserver().addOnGlobalLayoutListener(new ManageRoomDetailFragment$1(this));
    }

    @Override
    public void onProgress(float progress) {
        // The progress is truncated to an index, so 2.7 picks orientations[2].
        orientationSelector.setText(orientations[(int) progress]);
    }

    final void submit() {
        SubscribeManager.getInstance();
        LandlordRoomItem roomItem = room;
        int type = rentType;
        // 校验房间数据，返回空串表示通过
        String message;
        // Each check leaves message empty on a pass or sets a prompt text on a failure; a room
        // without photos fails first.
        if (TextUtils.isEmpty(roomItem.getPhotos())) {
            message = ViewUtils.getString(2131100025);
        } else {
            message = "";
        }
        if (TextUtils.isEmpty(message)) {
            Integer status = roomItem.getStatus();
            // An open room rented per room needs a non-zero price and then a non-zero area.
            if (type == RentType.BY_ROOM.ordinal() && status.intValue() == RentStatus.OPEN.ordinal()) {
                if (roomItem.getPrice() != null && roomItem.getPrice().intValue() != 0) {
                    if (roomItem.getArea().intValue() == 0) {
                        message = ViewUtils.getString(2131100325);
                    } else {
                        message = "";
                    }
                } else {
                    message = ViewUtils.getString(2131100330);
                }
            } else if (type == RentType.BY_ROOM.ordinal() && status.intValue() == RentStatus.CLOSED.ordinal()
                    || roomItem.getArea().intValue() != 0) {
                message = "";
            } else {
                message = ViewUtils.getString(2131100325);
            }
        }
        if (!TextUtils.isEmpty(message)) {
            // A failed check shows a toast and keeps the screen open without sending anything.
            ViewUtils.showCustomToast(message);
        } else {
            SubscribeManager houseController = SubscribeManager.getInstance();
            ServiceApi.getInstance();
            ManageUpdateRoomCallback callback = new ManageUpdateRoomCallback(houseController);
            String url = ApiPaths.HOST + "/app/house/manage/updateRoom";
            // The request carries suiteId and the whole room object.
            RequestParams params = new RequestParams(suiteId, room);
            RequestManager.getInstance().sendRequest(url, params, callback, false);
        }
    }
}
