/*
 * Form screen where a landlord enters or edits one suite: location, room counts, area, floor,
 * description, facilities, contacts, rent type with a price or gender rule, extra fees and
 * check-in date. onCreate asks SubscribeManager for the latest saved suite, and its callbacks may
 * set suiteItem. onViewCreated then resets the widgets and, where suiteItem or manageAddData
 * exist, fills the widgets from them. Helper classes in this package reach back into
 * package-private fields such as position, area, sliderWidth, suiteItem and the rent-type layouts.
 * Submitting validates the fields, writes them into suiteItem and saves it; onEvent takes an
 * address lookup result and updates the user count and the display-only map.
 */
package com.quatavik.phone.android.fragment.publish;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.quatavik.phone.android.BaseApplication;
import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.ButtonItem;
import com.quatavik.phone.android.bean.District;
import com.quatavik.phone.android.bean.Facility;
import com.quatavik.phone.android.bean.GenderType;
import com.quatavik.phone.android.bean.LandlordSuiteItem;
import com.quatavik.phone.android.bean.RentCost;
import com.quatavik.phone.android.bean.RentType;
import com.quatavik.phone.android.bean.SubscribeHit;
import com.quatavik.phone.android.fragment.BaseFragment;
import com.quatavik.phone.android.net.response.ManageAddData;
import com.quatavik.phone.android.net.response.ManageGetSubscribeNumberData;
import com.quatavik.phone.android.view.DatePickerView;
import com.quatavik.phone.android.widget.FancyButton;
import com.quatavik.phone.android.widget.PickerView;
import com.quatavik.phone.android.widget.SingleToggleButton;
import com.quatavik.phone.android.widget.StageTab;
import com.quatavik.phone.android.widget.ToggleButton;
import com.quatavik.phone.android.widget.ToggleButtonSmall;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppUtils;
import unnamed.Facilities;
import unnamed.FacilityListAdapter;
import unnamed.GlobalParams;
import unnamed.SubscribeManager;
import unnamed.HouseInfoBitmapRunnable;
import unnamed.HouseInfoSubscribeRunnable;
import unnamed.ListUtils;
import unnamed.OnBlockChangeListener;
import unnamed.OnSelectListener;
import unnamed.OnToggleStateChangeListener;
import unnamed.OnValueChangeListener;
import unnamed.RentCostListAdapter;
import unnamed.RentCosts;
import unnamed.RequestManager;
import unnamed.TextHelper;
import unnamed.ViewUtils;

/**
 * The fragment is itself the listener for its district picker, area slider, rent-type toggle,
 * telephone toggle, submit button and both grids, so each callback checks which view fired. The
 * lint suppression covers the Integer-keyed HashMap below.
 */
@SuppressLint("UseSparseArrays")
public class HouseInfoFragment extends BaseFragment implements OnSelectListener, OnValueChangeListener,
        OnBlockChangeListener, OnToggleStateChangeListener, View.OnClickListener, AdapterView.OnItemClickListener {
    private View rootView;
    private MapView mapView;
    private BaiduMap baiduMap;

    // 1.位置信息
    private PickerView districtPicker;
    private TextView priceLabel;
    /**
     * Package-private so AddressTextWatcher can read the field; position holds the last address
     * text read from it.
     */
    EditText positionEdit;
    String position;
    /**
     * Written by fillForm, the address watcher and onEvent.
     */
    TextView userCountLabel;
    private PickerView roomNumberPicker;
    private PickerView hallNumberPicker;
    private PickerView kitchenNumberPicker;
    private PickerView toiletNumberPicker;
    TextView areaLabel;
    SingleToggleButton areaSlider;
    private PickerView floorPicker;
    private EditText descriptionEdit;
    private GridView facilityGrid;
    /**
     * Backing list handed to facilityAdapter. Each item's select flag is the form state: grid taps
     * toggle it and a saved suite sets it.
     */
    private List<Facility> facilities;
    private FacilityListAdapter facilityAdapter;

    // 2.联系方式
    private TextView telephoneLabel;
    private ToggleButtonSmall telephoneToggle;
    private EditText wechatEdit;
    private EditText qqEdit;

    // 3.出租方式
    ToggleButton rentTypeToggle;
    /**
     * rentTypeToggle, byHouseLayout and byRoomLayout are package-private so the room callbacks can
     * switch them. Toggle index 0 means by house and index 1 means by room.
     */
    LinearLayout byHouseLayout;
    private EditText priceEdit;
    LinearLayout byRoomLayout;
    private ToggleButton genderToggle;

    // 4.其他
    private DatePickerView checkinDatePicker;
    private GridView extraFeesGrid;
    /**
     * Same role as facilities, for extra fees.
     */
    private List<RentCost> extraFees;
    private RentCostListAdapter extraFeeAdapter;

    // end
    private FancyButton submitButton;

    /**
     * Package-private so SuiteSaveCallback can unselect its first position after a save.
     */
    StageTab stageTab;
    /**
     * Taken from the fragment arguments. It supplies the district-to-count map and the default
     * telephone, and it is passed on to the next screen after a save.
     */
    ManageAddData manageAddData;
    /**
     * Keyed by the district code from District.parse2int. It starts empty and fillForm replaces it
     * with manageAddData's map, so a missing key shows 0.
     */
    private Map<Integer, Integer> district2UserCount = new HashMap<Integer, Integer>();

    /**
     * Telephone that will be submitted. It is an empty string while the telephone toggle is off,
     * which also makes it count as no telephone during validation.
     */
    private String telephone;
    private String wechat;
    private String qq;
    private String price;

    /**
     * sliderWidth is the slider's scroll range in pixels, set by SliderLayoutListener. area is the
     * chosen area: 0 until the slider moves or a saved suite sets it. maxArea is the area a full
     * slider maps to.
     */
    int sliderWidth;
    int area;
    int maxArea = 200;
    private String description;
    /**
     * Suite being edited; null means a new one, which submitSuite creates. LatestSuiteCallback or
     * LatestSuiteDialogCallback sets it.
     */
    LandlordSuiteItem suiteItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Baidu SDK has to be initialised before onCreateView inflates the MapView in the
        // layout.
        SDKInitializer.initialize(BaseApplication.getInstance());

        Bundle args = getArguments();
        // Expects an arguments bundle. manageAddData may still be null, which fillForm tolerates.
        manageAddData = (ManageAddData) args.getSerializable("manageAddData");
        boolean isContinue = args.getBoolean("isContinue", false);

        // 获取、填充公寓
        SubscribeManager.getInstance();
        // isContinue decides whether a found suite is applied directly or only after the user
        // confirms in a dialog.
        SubscribeManager.loadLatestLandlordSuite(new LatestSuiteCallback(this, isContinue));
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, hence the lint suppression; the fragment manager attaches the
        // returned view.
        rootView = inflater.inflate(R.layout.fragment_house_info, null);
        // Scrolls the host's shared scroll view to the top and marks the first stage, so the
        // activity must contain both of these views.
        ScrollView scrollView = (ScrollView) getActivity().findViewById(R.id.publish_content_view);
        scrollView.scrollTo(0, 0);
        stageTab = (StageTab) getActivity().findViewById(R.id.stage_tab);
        stageTab.setPositionSelected(0);
        stageTab.setVisibility(View.VISIBLE);

        // 1.位置信息
        districtPicker = (PickerView) rootView.findViewById(R.id.district_picker);
        List<String> districtData = new ArrayList<String>();
        // Picker entries follow the declaration order of District. District.parse2int and
        // parse2str convert between these strings and the stored codes.
        for (District item : District.values()) {
            districtData.add(item.toString());
        }
        districtPicker.setData(districtData);
        districtPicker.setOnSelectListener(this);
        priceLabel = (TextView) rootView.findViewById(R.id.price_label);
        positionEdit = (EditText) rootView.findViewById(R.id.position_edit);
        // Each edit of the address triggers a user-count lookup.
        positionEdit.addTextChangedListener(new AddressTextWatcher(this));
        userCountLabel = (TextView) rootView.findViewById(R.id.user_count_label);
        roomNumberPicker = (PickerView) rootView.findViewById(R.id.room_number_picker);
        // Picker ranges: rooms 1 to 9; halls, kitchens and toilets 0 to 3; floors 1 to 30.
        roomNumberPicker.setNumRange(1, 9);
        hallNumberPicker = (PickerView) rootView.findViewById(R.id.hall_number_picker);
        hallNumberPicker.setNumRange(0, 3);
        kitchenNumberPicker = (PickerView) rootView.findViewById(R.id.kitchen_number_picker);
        kitchenNumberPicker.setNumRange(0, 3);
        toiletNumberPicker = (PickerView) rootView.findViewById(R.id.toilet_number_picker);
        toiletNumberPicker.setNumRange(0, 3);
        areaLabel = (TextView) rootView.findViewById(R.id.area_label);
        areaSlider = (SingleToggleButton) rootView.findViewById(R.id.area_slider);
        areaSlider.setOnValueChangeListener(this);
        floorPicker = (PickerView) rootView.findViewById(R.id.floor_picker);
        floorPicker.setNumRange(1, 30);
        descriptionEdit = (EditText) rootView.findViewById(R.id.description_edit);
        facilityGrid = (GridView) rootView.findViewById(R.id.facility_grid);
        facilityGrid.setOnItemClickListener(this);
        facilities = Facilities.getFacilities();
        facilityAdapter = new FacilityListAdapter(getActivity(), facilities);
        facilityGrid.setAdapter(facilityAdapter);
        ViewUtils.setGridViewHeight(facilityGrid);

        // 2.联系方式
        telephoneLabel = (TextView) rootView.findViewById(R.id.telephone_edit);
        telephoneToggle = (ToggleButtonSmall) rootView.findViewById(R.id.telephone_toggle);
        // Starts on, so the telephone filled in later is submitted unless the user switches it
        // off. fillForm may set it off for a saved suite.
        telephoneToggle.setToggleState(true);
        telephoneToggle.setOnToggleStateChangeListener(this);
        wechatEdit = (EditText) rootView.findViewById(R.id.wechat_edit);
        qqEdit = (EditText) rootView.findViewById(R.id.qq_edit);

        // 3.出租方式
        rentTypeToggle = (ToggleButton) rootView.findViewById(R.id.rent_type_toggle);
        List<ButtonItem> rentTypeData = new ArrayList<ButtonItem>();
        // Order matters: fillForm, onClick, submitSuite and onBlockChange all read index 0 as by
        // house and 1 as by room.
        rentTypeData.add(new ButtonItem(getString(R.string.label_by_house), ButtonItem.NO_ICON));
        rentTypeData.add(new ButtonItem(getString(R.string.label_by_room), ButtonItem.NO_ICON));
        rentTypeToggle.setString(rentTypeData);
        rentTypeToggle.setOnBlockChangeListener(this);
        byHouseLayout = (LinearLayout) rootView.findViewById(R.id.rent_type_by_house);
        priceEdit = (EditText) rootView.findViewById(R.id.price_edit);
        byRoomLayout = (LinearLayout) rootView.findViewById(R.id.rent_type_by_room);
        genderToggle = (ToggleButton) rootView.findViewById(R.id.gender_toggle);
        List<ButtonItem> genderData = new ArrayList<ButtonItem>();
        // Index 0 is stored as MALE_AND_FEMALE, 1 as FEMALE and 2 as MALE; fillForm and
        // submitSuite rely on this order.
        genderData.add(new ButtonItem(GenderType.All.getDesc(), ButtonItem.NO_ICON));
        genderData.add(new ButtonItem(GenderType.FEMALE.getDesc(), ButtonItem.NO_ICON));
        genderData.add(new ButtonItem(GenderType.MALE.getDesc(), ButtonItem.NO_ICON));
        genderToggle.setString(genderData);

        // 4.其它
        checkinDatePicker = (DatePickerView) rootView.findViewById(R.id.checkin_date_picker);
        extraFeesGrid = (GridView) rootView.findViewById(R.id.extra_fees_grid);
        extraFeesGrid.setOnItemClickListener(this);
        extraFees = RentCosts.getRentCosts();
        extraFeeAdapter = new RentCostListAdapter(getActivity(), extraFees);
        extraFeesGrid.setAdapter(extraFeeAdapter);
        ViewUtils.setGridViewHeight(extraFeesGrid);

        // end
        submitButton = (FancyButton) rootView.findViewById(R.id.submit_button);
        submitButton.setOnClickListener(this);

        // 地图
        mapView = (MapView) rootView.findViewById(R.id.bmapView);
        baiduMap = mapView.getMap();
        // The map is only for display: controls and gestures are off and zoom is limited to levels
        // 5 through 18. The setup is skipped when getMap returns null.
        if (baiduMap != null) {
            mapView.showZoomControls(false);
            mapView.showScaleControl(false);
            mapView.setEnabled(false);
            baiduMap.setMapType(1);
            baiduMap.setMaxAndMinZoomLevel(18, 5);
            UiSettings uiSettings = baiduMap.getUiSettings();
            uiSettings.setCompassEnabled(false);
            uiSettings.setAllGesturesEnabled(false);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 面积LABEL位置 & 填充表单
        observeSliderLayout();
        // fillForm needs the views from onCreateView. The slider listener registered just before
        // waits for layout, because the slider width is only known then.
        fillForm();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both grids share this handler. A tap flips the select flag on the list given to that
        // grid's adapter and refreshes it, and submitSuite later reads those flags.
        if (parent == facilityGrid) {
            facilities.get(position).setSelect(!facilities.get(position).isSelect());
            facilityAdapter.notifyDataSetChanged();
        } else if (parent == extraFeesGrid) {
            extraFees.get(position).setSelect(!extraFees.get(position).isSelect());
            extraFeeAdapter.notifyDataSetChanged();
        }
    }

    /** {@link SingleToggleButton#setPosition} 需要在OBSERVE LAYOUT之后 */
    final void observeSliderLayout() {
        // Adds a listener that removes itself after one run, so this has to be called again
        // whenever the layout may move, such as after a rent-type change.
        areaSlider.getViewTreeObserver().addOnGlobalLayoutListener(new SliderLayoutListener(this));
    }

    /** 填充表单 */
    final void fillForm() {
        // Resets the pickers to their first entries and the user count to zero before any saved
        // data is applied, so the later steps only override these defaults.
        districtPicker.setSelectedIndex(0);
        SpannableString userCount = TextHelper.formatHighlightedPair("0", getString(R.string.label_user_count));
        userCountLabel.setText(userCount);
        roomNumberPicker.setSelectedIndex(0);
        floorPicker.setSelectedIndex(0);
        hallNumberPicker.setSelectedIndex(0);
        kitchenNumberPicker.setSelectedIndex(0);
        toiletNumberPicker.setSelectedIndex(0);
        if (manageAddData != null) {
            // Shows the value for the district selected at this point, which is the first entry.
            district2UserCount = manageAddData.getDistrict2UserCount();
            showUserCount(districtPicker.getSelectedItem());
            telephone = manageAddData.getTelephone();
            telephoneLabel.setText(telephone);
        }
        if (suiteItem != null) {
            // A saved suite overrides the defaults above, including the telephone taken from
            // manageAddData.
            districtPicker.setSelectedItem(District.parse2str(suiteItem.getDistrict()));
            positionEdit.setText(suiteItem.getPosition());
            roomNumberPicker.setSelectedItem(suiteItem.getRoomNumber().toString());
            hallNumberPicker.setSelectedItem(suiteItem.getHallNumber().toString());
            kitchenNumberPicker.setSelectedItem(suiteItem.getKitchenNumber().toString());
            toiletNumberPicker.setSelectedItem(suiteItem.getToiletNumber().toString());
            floorPicker.setSelectedItem(suiteItem.getFloor().toString());
            descriptionEdit.setText(suiteItem.getDescription());

            // Facilities are stored as pipe-separated names. Each facility whose name appears is
            // marked selected and the others keep their current flag; for example, a stored pair
            // of names joined by a pipe selects exactly those two items if all started unselected.
            if (!TextUtils.isEmpty(suiteItem.getFacilities())) {
                List<String> fs = TextHelper.splitPipe(suiteItem.getFacilities());
                if (!ListUtils.isEmpty(fs)) {
                    for (Facility f : facilities) {
                        if (fs.contains(f.getName())) {
                            f.setSelect(true);
                        }
                    }
                    facilityAdapter.notifyDataSetChanged();
                }
            }

            // If the saved telephone is empty, the label shows the global phone number and the
            // toggle is set off. Otherwise the label shows the saved number and the toggle is set
            // on.
            telephone = TextUtils.isEmpty(suiteItem.getTelephone()) ? GlobalParams.getPhoneNumber() : suiteItem.getTelephone();
            telephoneLabel.setText(String.valueOf(telephone));
            telephoneToggle.setToggleState(!TextUtils.isEmpty(suiteItem.getTelephone()));
            wechatEdit.setText(suiteItem.getWechat());
            qqEdit.setText(suiteItem.getQq());

            int rentType = suiteItem.getRentType();
            // Rent type and gender are stored as enum ordinals. An unknown value leaves the toggle
            // and layouts as they were.
            if (rentType == RentType.BY_HOUSE.ordinal()) {
                rentTypeToggle.setItemSelected(0);
                byRoomLayout.setVisibility(View.GONE);
                byHouseLayout.setVisibility(View.VISIBLE);
                // A null price leaves the field empty.
                priceEdit.setText(suiteItem.getPrice() == null ? "" : suiteItem.getPrice().toString());
            } else if (rentType == RentType.BY_ROOM.ordinal()) {
                rentTypeToggle.setItemSelected(1);
                byHouseLayout.setVisibility(View.GONE);
                byRoomLayout.setVisibility(View.VISIBLE);

                int requiredGender = suiteItem.getRequiredGender();
                if (requiredGender == GenderType.MALE.ordinal()) {
                    genderToggle.setItemSelected(2);
                } else if (requiredGender == GenderType.FEMALE.ordinal()) {
                    genderToggle.setItemSelected(1);
                } else if (requiredGender == GenderType.MALE_AND_FEMALE.ordinal()) {
                    genderToggle.setItemSelected(0);
                }
            }

            if (!TextUtils.isEmpty(suiteItem.getExtraFees())) {
                List<String> fs = TextHelper.splitPipe(suiteItem.getExtraFees());
                if (!ListUtils.isEmpty(fs)) {
                    for (RentCost ef : extraFees) {
                        if (fs.contains(ef.getName())) {
                            ef.setSelect(true);
                        }
                    }
                    extraFeeAdapter.notifyDataSetChanged();
                }
            }

            // Check-in time is stored as text and parsed back with AppUtils.parseCalendar.
            if (!TextUtils.isEmpty(suiteItem.getCheckinTime())) {
                Calendar checkinTime = AppUtils.parseCalendar(suiteItem.getCheckinTime());
                checkinDatePicker.setDate(checkinTime);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reads every text field first. The checks below stop at the first failure and show
            // one message.
            case R.id.submit_button:
                // 检查填写完整性
                position = positionEdit.getText().toString();
                description = descriptionEdit.getText().toString();
                wechat = wechatEdit.getText().toString();
                qq = qqEdit.getText().toString();
                price = priceEdit.getText().toString();

                if (TextUtils.isEmpty(position)) {
                    ViewUtils.showToast(getString(R.string.message_no_position));
                } else if (area == 0) {
                    ViewUtils.showToast(getString(R.string.message_no_area));
                } else if (TextUtils.isEmpty(description)) {
                    ViewUtils.showToast(getString(R.string.message_no_description));
                } else if (TextUtils.isEmpty(telephone)
                        && TextUtils.isEmpty(wechat)
                        && TextUtils.isEmpty(qq)) {
                    // All three contacts empty counts as no contact; telephone is empty while its
                    // toggle is off. After that, qq must pass TextHelper.isEmailOrDigits.
                    ViewUtils.showToast(getString(R.string.message_no_contact));
                } else if (!TextHelper.isEmailOrDigits(qq)) {
                    ViewUtils.showCustomToast("qq\u53f7\u683c\u5f0f\u4e0d\u6b63\u786e");
                } else if (rentTypeToggle.currentIndex == 0) {
                    if (!TextHelper.hasText(price)) {
                        ViewUtils.showToast(getString(R.string.message_no_price));
                    } else if (Integer.valueOf(price) == 0) {
                        ViewUtils.showToast(getString(R.string.message_zero_price));
                    } else {
                        submitSuite();
                    }
                } else {
                    submitSuite();
                }
                break;
        }
    }

    /** 提交 */
    private void submitSuite() {
        // Reuses the loaded suite, so any field not set below keeps its loaded value.
        if (suiteItem == null) {
            suiteItem = new LandlordSuiteItem();
        }
        // The district string goes back to its code. The count pickers hold numeric strings, so
        // Integer.valueOf turns their selections into counts.
        suiteItem.setDistrict(District.parse2int(districtPicker.getSelectedItem()));
        suiteItem.setPosition(position);
        suiteItem.setRoomNumber(Integer.valueOf(roomNumberPicker.getSelectedItem()));
        suiteItem.setHallNumber(Integer.valueOf(hallNumberPicker.getSelectedItem()));
        suiteItem.setKitchenNumber(Integer.valueOf(kitchenNumberPicker.getSelectedItem()));
        suiteItem.setToiletNumber(Integer.valueOf(toiletNumberPicker.getSelectedItem()));
        suiteItem.setArea(area);
        suiteItem.setFloor(Integer.valueOf(floorPicker.getSelectedItem()));
        suiteItem.setDescription(description);

        // Selected facility names are joined with pipes, the same form that fillForm splits.
        List<String> fs = new ArrayList<String>();
        for (Facility f : facilities) {
            if (f.isSelect()) {
                fs.add(f.getName());
            }
        }
        suiteItem.setFacilities(TextHelper.joinPipe(fs));

        suiteItem.setTelephone(telephone);
        suiteItem.setWechat(wechat);
        suiteItem.setQq(qq);

        // By house stores a price and leaves the gender rule as it was. By room sets the gender
        // rule and leaves any earlier price as it was.
        if (rentTypeToggle.currentIndex == 0) {
            suiteItem.setRentType(RentType.BY_HOUSE.ordinal());
            suiteItem.setPrice(Integer.valueOf(price));
        } else {
            suiteItem.setRentType(RentType.BY_ROOM.ordinal());

            switch (genderToggle.currentIndex) {
                case 0:
                    suiteItem.setRequiredGender(GenderType.MALE_AND_FEMALE.ordinal());
                    break;
                case 1:
                    suiteItem.setRequiredGender(GenderType.FEMALE.ordinal());
                    break;
                case 2:
                    suiteItem.setRequiredGender(GenderType.MALE.ordinal());
                    break;
            }
        }

        List<String> ef = new ArrayList<String>();
        for (RentCost e : extraFees) {
            if (e.isSelect()) {
                ef.add(e.getName());
            }
        }
        suiteItem.setExtraFees(TextHelper.joinPipe(ef));

        // Saved as formatted text, which fillForm reads back with AppUtils.parseCalendar.
        suiteItem.setCheckinTime(checkinDatePicker.formatDate());

        // 修改
        SubscribeManager.getInstance();
        // SuiteSaveCallback moves on to the room list after a successful save.
        SubscribeManager.saveLandlordSuite(suiteItem, new SuiteSaveCallback(this));
    }

    /** 估值 */
    private void showUserCount(String district) {
        // Looks up the count for the district code; an unknown district or a missing key gives 0.
        // The result goes into priceLabel, followed by the rmb_rent_day string.
        Integer justDistrict = District.parse2int(district);
        int count;
        if (justDistrict != null && district2UserCount.containsKey(justDistrict)) {
            count = district2UserCount.get(justDistrict);
        } else {
            count = 0;
        }

        SpannableString estimate = TextHelper.formatHighlightedPair(String.valueOf(count), getString(R.string.rmb_rent_day));
        priceLabel.setText(estimate);
    }

    @Override
    public final void onSelect(String district) {
        // The district picker calls this whenever its selection changes.
        showUserCount(district);
    }

    // 出租方式
    @Override
    public final void onBlockChange(View view, int lastIndex, int currentIndex) {
        // Switching away from a saved suite's rent type first checks for saved rooms through
        // RoomLoadCallback, which may ask before clearing them. Any other switch just swaps the
        // two layouts. Example: for a suite saved by room, a tap on index 0 takes the first
        // branch.
        if (suiteItem != null && ((currentIndex == 0 && suiteItem.getRentType() == RentType.BY_ROOM.ordinal())
                || (currentIndex == 1 && suiteItem.getRentType() == RentType.BY_HOUSE.ordinal()))) {
            SubscribeManager.getInstance();
            SubscribeManager.loadLandlordRooms(new RoomLoadCallback(this, currentIndex, lastIndex));
        } else {
            byHouseLayout.setVisibility(currentIndex == 0 ? View.VISIBLE : View.GONE);
            byRoomLayout.setVisibility(currentIndex != 0 ? View.VISIBLE : View.GONE);
        }
        // 调整面积的屏幕位置
        observeSliderLayout();
    }

    @Override
    public final void onValueChange(View view, float value) {
        switch (view.getId()) {
            case R.id.area_slider:
                // value is the slider fraction from 0 to 1, so with maxArea 200 a value of 0.375
                // gives an area of 75. The label follows the thumb: with a slider width of 400
                // pixels, its left margin becomes 150 plus the default padding.
                area = Math.round(maxArea * value);
                areaLabel.setText(String.valueOf(area));
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) areaLabel.getLayoutParams();
                params.leftMargin = (int) (sliderWidth * value + ViewUtils.getDimensionPixelSize2(R.dimen.padding_default));
                areaLabel.setLayoutParams(params);
                break;
        }
    }

    @Override
    public final void onToggleStateChange(View view, boolean isToggleOn) {
        switch (view.getId()) {
            case R.id.telephone_toggle:
                // Switching off clears telephone so it is neither checked nor saved. Switching on
                // restores it from the label text.
                if (!isToggleOn) {
                    telephoneLabel.setTextColor(getResources().getColor(R.color.gray_divider));
                    telephone = "";
                } else {
                    telephoneLabel.setTextColor(getResources().getColor(R.color.label_green_assit6));
                    telephone = telephoneLabel.getText().toString();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The Baidu MapView needs the fragment's lifecycle calls forwarded to it.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    public void onEvent(ManageGetSubscribeNumberData manageGetSubscribeNumberData) {
        // Ignores failed responses and any that arrive while the fragment is detached or hidden,
        // because the code below touches views and calls getString.
        if (RequestManager.isSuccess(manageGetSubscribeNumberData) && getActivity() != null && isAdded() && isVisible()) {
            // A null number shows as 0.
            long number = manageGetSubscribeNumberData.getNumber() == null ? 0 : manageGetSubscribeNumberData.getNumber();

            double y = manageGetSubscribeNumberData.locationY;
            double x = manageGetSubscribeNumberData.locationX;
            // A zero coordinate on either axis skips the whole update, including the count label.
            if (y == 0 || x == 0) {
                return;
            }

            // top description
            SpannableString numberString = TextHelper.formatHighlightedPair(String.valueOf(number), getString(R.string.label_user_count));
            userCountLabel.setText(numberString);

            // bottom map
            baiduMap.clear();
            // Centres on the address at zoom level 14. The clear just above removes earlier
            // markers before the new set is drawn.
            LatLng point = new LatLng(y == 0 ? 39.91737 : y, x == 0 ? 116.403694 : x);
            MapStatusUpdate status = MapStatusUpdateFactory.newLatLngZoom(point, 14);
            if (baiduMap != null) {
                baiduMap.setMapStatus(status);

                // draw markers
                List<SubscribeHit> subscribes = manageGetSubscribeNumberData.getSubscribes();
                ListUtils.printList(subscribes);

                // Each hit gets its own thread because its avatar is loaded synchronously. The
                // marker is added later on the UI thread, so avatar markers can appear in any
                // order after this method returns.
                for (SubscribeHit hit : subscribes) {
                    LatLng pos = new LatLng(hit.locationY, hit.locationX);
                    View markerContainer = View.inflate(getActivity(), R.layout.view_marker_avatar, null);
                    CircleImageView avatarView = (CircleImageView) markerContainer.findViewById(R.id.avatar);

                    new Thread(HouseInfoSubscribeRunnable.create(this, hit, avatarView, markerContainer, pos)).start();
                }

                // The house marker is drawn from a layout with its name hidden and rendered to a
                // bitmap. If rendering gives null, no house marker is added.
                LatLng pos = new LatLng(y, x);
                View markContainer = View.inflate(getActivity(), R.layout.view_marker_house, null);
                TextView nameView = (TextView) markContainer.findViewById(R.id.name);
                nameView.setVisibility(View.INVISIBLE);
                Bitmap houseBitmap = AppUtils.toBitmap(markContainer);
                if (houseBitmap != null) {
                    BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(houseBitmap);
                    MarkerOptions option = new MarkerOptions()
                            .position(pos)
                            .icon(descriptor);
                    baiduMap.addOverlay(option);
                }
            }
        }
    }

    /**
     * Blocks until the avatar load finishes (loadImageSync), so it belongs on a worker
     * thread. The view and marker work is then posted to the UI thread with whatever bitmap the
     * load got.
     */
    public static void addHitMarker(HouseInfoFragment fragment, SubscribeHit hit, CircleImageView avatarView, View markerContainer, LatLng pos) {
        ImageLoader loader = ImageLoader.getInstance();
        String uri = hit.favicon;
        Bitmap bitmap = loader.loadImageSync(uri);
        ViewUtils.runOnUiThread(HouseInfoBitmapRunnable.create(fragment, avatarView, bitmap, markerContainer, pos));
    }

    /**
     * Has to run on the UI thread because it changes a view and the map. The avatar is set first
     * so the rendered container includes it; a null render adds no marker.
     */
    public static void addAvatarMarker(HouseInfoFragment fragment, CircleImageView avatarView, Bitmap bitmap, View markerContainer, LatLng pos) {
        avatarView.setImageBitmap(bitmap);

        Bitmap avatarBitmap = AppUtils.toBitmap(markerContainer);
        if (avatarBitmap != null) {
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(avatarBitmap);
            MarkerOptions option = new MarkerOptions()
                    .position(pos)
                    .icon(descriptor);
            fragment.baiduMap.addOverlay(option);
        }
    }
}
