/*
 * Edit form for a landlord's suite listing, kept in a LandlordSuiteItem. onCreate takes the suite
 * from the arguments and clones it as a baseline. onCreateView wires the pickers, grids and
 * toggles, and onViewCreated fills them from the suite. The area slider, the facility and cost
 * grids and the phone toggle update fields as the user acts. collectFormData copies all widget
 * state back into the suite and compares it with the baseline. It then either validates and sends
 * it through SubscribeManager.updateHouse or reports that nothing changed. onEvent handles the
 * update result, re-cloning the baseline and finishing the activity when finishAfterSave is set.
 */
package com.quatavik.phone.android.fragment.manage;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.ButtonItem;
import com.quatavik.phone.android.bean.District;
import com.quatavik.phone.android.bean.Facility;
import com.quatavik.phone.android.bean.GenderType;
import com.quatavik.phone.android.bean.LandlordSuiteItem;
import com.quatavik.phone.android.bean.RentCost;
import com.quatavik.phone.android.bean.RentType;
import com.quatavik.phone.android.fragment.BaseFragment;
import com.quatavik.phone.android.net.response.ManageStatusData;
import com.quatavik.phone.android.net.response.ManageUpdateHouseData;
import com.quatavik.phone.android.view.DatePickerView;
import com.quatavik.phone.android.widget.FancyButton;
import com.quatavik.phone.android.widget.PickerView;
import com.quatavik.phone.android.widget.SingleToggleButton;
import com.quatavik.phone.android.widget.ToggleButton;
import com.quatavik.phone.android.widget.ToggleButtonSmall;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.AppUtils;
import unnamed.DialogCallback;
import unnamed.DialogDismissCallback;
import unnamed.Facilities;
import unnamed.FacilityListAdapter;
import unnamed.GlobalParams;
import unnamed.SubscribeManager;
import unnamed.ListUtils;
import unnamed.OnToggleStateChangeListener;
import unnamed.OnValueChangeListener;
import unnamed.RentCostListAdapter;
import unnamed.RentCosts;
import unnamed.RequestManager;
import unnamed.TextHelper;
import unnamed.ViewUtils;

public class ManageHouseFragment extends BaseFragment implements OnValueChangeListener, OnToggleStateChangeListener,
        View.OnClickListener, AdapterView.OnItemClickListener {

    // POJO
    private ManageStatusData statusData;
    /**
     * Copy of the suite's rent type ordinal, set in onViewCreated; it decides whether the price
     * section or the gender section is shown, collected and validated.
     */
    private int rentType;
    /**
     * The object collectFormData writes every form value into and that validateAndSave sends.
     */
    LandlordSuiteItem suite;        // need to POST
    /**
     * Baseline for change detection: cloned when the fragment is created and again after each
     * successful save; collectFormData compares suite to it with equals.
     */
    LandlordSuiteItem originalSuite;

    /**
     * Set by outside code when saving should also close the activity; the submit button resets it
     * to false, so a plain submit keeps the screen open.
     */
    public boolean finishAfterSave = false;

    //////////////////////////////////////////////////
    // View
    private View rootView;
    // 价格
    private LinearLayout priceLayout;
    private String priceText;
    private EditText priceInput;
    // 基本信息
    private PickerView districtPicker; // 城市所在区
    private String positionText;
    private EditText positionInput;
    // 房屋信息
    private PickerView roomPicker;
    private PickerView hallPicker;
    private PickerView kitchenPicker;
    private PickerView toiletPicker;
    TextView areaText;
    SingleToggleButton areaSeekBar;
    /**
     * Scroll range of the area slider in pixels, read once after layout; used to move areaText
     * along with the slider thumb.
     */
    int sliderOffset; // 滑块的偏移像素
    /**
     * Area value that matches slider position 1.0; position p maps to round(200 * p).
     */
    int maxArea = 200;
    /**
     * Current area value, set by the layout callback and by onValueChange, and written into the
     * suite by collectFormData.
     */
    int area;
    private PickerView floorPicker;
    // 描述语言
    private String descriptionText;
    private EditText descriptionInput;
    // 室内设施
    private GridView facilityGrid;
    private FacilityListAdapter facilityAdapter;
    private List<Facility> facilities;
    // 联络方式
    private String telephone;
    private String wechat;
    private String qq;
    private TextView telephoneText;
    private ToggleButtonSmall telephoneToggle;
    private EditText wechatInput;
    private EditText qqInput;
    // 其他设置
    private LinearLayout genderLayout;
    private ToggleButton genderToggle;
    private DatePickerView checkinPicker; // 可入住时间
    private GridView costGrid; // 选择付费种类，判断其它费用 ^_^
    private RentCostListAdapter costAdapter;
    private List<RentCost> rentCosts;
    // submit
    private FancyButton submitButton;

    //////////////////////////////////////////////////
    // Life Cycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusData = (ManageStatusData) getArguments().getSerializable(
                "manageStatusData");
        // With missing data only a toast is shown, and suite and originalSuite stay null.
        if (statusData == null) {
            ViewUtils.showToast(getString(R.string.error_something));
            return;
        } else { // 获取真实的数据
            suite = statusData.getSuite();
            if (suite == null) {
                ViewUtils.showToast(getString(R.string.error_something));
                return;
            } else {
                // The clone is taken before any widget can change the suite, so it holds the
                // values as loaded.
                originalSuite = suite.clone();
            }
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_manage_house, null);
        // Touching the background hides the soft keyboard; returning false does not consume the
        // touch.
        rootView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ViewUtils.hideKeyboard(getActivity());
                return false;
            }
        });

        // 默认
        priceLayout = (LinearLayout) rootView.findViewById(R.id.priceLayout);
        priceInput = (EditText) rootView.findViewById(R.id.price);
        // 基本信息
        districtPicker = (PickerView) rootView.findViewById(R.id.district);
        // Picker entries are the District values' toString in declaration order; onViewCreated
        // selects the entry matching District.parse2str, and collectFormData maps the chosen text
        // back with District.parse2int.
        List<String> districtList = new ArrayList<String>();
        for (District district : District.values()) {
            districtList.add(district.toString());
        }
        districtPicker.setData(districtList);

        positionInput = (EditText) rootView.findViewById(R.id.position);
        // 房屋信息
        roomPicker = (PickerView) rootView.findViewById(R.id.roomNum);
        // These ranges bound the numeric strings that collectFormData parses back with
        // Integer.valueOf: rooms 1–9; halls, kitchens and toilets 0–3; floors 1–30.
        roomPicker.setNumRange(1, 9);

        hallPicker = (PickerView) rootView.findViewById(R.id.hallNum);
        hallPicker.setNumRange(0, 3);

        kitchenPicker = (PickerView) rootView.findViewById(R.id.kitchenNum);
        kitchenPicker.setNumRange(0, 3);

        toiletPicker = (PickerView) rootView.findViewById(R.id.toiletNum);
        toiletPicker.setNumRange(0, 3);

        areaText = (TextView) rootView.findViewById(R.id.areaText);
        areaSeekBar = (SingleToggleButton) rootView.findViewById(R.id.areaSeekBar);
        areaSeekBar.setOnValueChangeListener(this);

        floorPicker = (PickerView) rootView.findViewById(R.id.floor);
        floorPicker.setNumRange(1, 30);

        descriptionInput = (EditText) rootView.findViewById(R.id.description);

        facilityGrid = (GridView) rootView.findViewById(R.id.facilities);
        facilityGrid.setOnItemClickListener(this);
        // Selection lives in the select flag of these Facility objects: onViewCreated presets it,
        // onItemClick toggles it, and collectFormData reads it.
        facilities = Facilities.getFacilities();
        facilityAdapter = new FacilityListAdapter(getActivity(), facilities);
        facilityGrid.setAdapter(facilityAdapter);
        ViewUtils.setGridViewHeight(facilityGrid);


        telephoneText = (TextView) rootView.findViewById(R.id.telephone);

        telephoneToggle = (ToggleButtonSmall) rootView.findViewById(R.id.telephoneToggle);
        // Starts on; onViewCreated then sets it from whether the suite has a phone number.
        telephoneToggle.setToggleState(true);
        telephoneToggle.setOnToggleStateChangeListener(this);

        wechatInput = (EditText) rootView.findViewById(R.id.wechat);

        qqInput = (EditText) rootView.findViewById(R.id.qq);

        genderLayout = (LinearLayout) rootView.findViewById(R.id.genderLayout);
        genderToggle = (ToggleButton) rootView.findViewById(R.id.genderToggle);
        // The insertion order fixes the toggle indexes (0 All, 1 female, 2 male), and both
        // onViewCreated and collectFormData depend on this mapping.
        List<ButtonItem> genderList = new ArrayList<ButtonItem>();
        genderList.add(new ButtonItem(GenderType.All.getDesc(),
                ButtonItem.NO_ICON));
        genderList.add(new ButtonItem(GenderType.FEMALE.getDesc(),
                ButtonItem.NO_ICON));
        genderList.add(new ButtonItem(GenderType.MALE.getDesc(),
                ButtonItem.NO_ICON));
        genderToggle.setString(genderList);

        checkinPicker = (DatePickerView) rootView.findViewById(R.id.checkinPicker);

        costGrid = (GridView) rootView.findViewById(R.id.rentCosts);
        costGrid.setOnItemClickListener(this);
        // Extra-fee choices work like facilities: the select flag on each RentCost is the state.
        rentCosts = RentCosts.getRentCosts();
        costAdapter = new RentCostListAdapter(getActivity(), rentCosts);
        costGrid.setAdapter(costAdapter);
        ViewUtils.setGridViewHeight(costGrid);

        submitButton = (FancyButton) rootView.findViewById(R.id.submit);
        submitButton.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // //////////////////
        // view changes
        areaSeekBar.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    @SuppressWarnings("deprecation")
                    public final void onGlobalLayout() {
                        // Slider geometry is only known after layout, so the saved area is applied
                        // to the slider and label here rather than with the other fields.
                        sliderOffset = areaSeekBar.getScrollRange();

                        // 获取基础数据
                        // get data
                        int area;
                        if (suite != null) {
                            if (suite.getArea() == null) {
                                area = 0;
                            } else {
                                area = suite.getArea();
                            }

                            // Position is area over maxArea, clamped to 0..1. For example, area
                            // 150 gives 0.75; area 250 gives 1.25, clamped to 1.0, while the label
                            // and the area field still keep 250.
                            float position = (float) area / maxArea;
                            if (position > 1.0f)   position = 1.0f;
                            else if (position < 0.0f)   position = 0.0f;
                            areaSeekBar.setPosition(position, false);

                            ManageHouseFragment.this.area = area;
                            areaText.setText(String.valueOf(ManageHouseFragment.this.area));
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) areaText.getLayoutParams();
                            // The label's left margin follows the thumb: sliderOffset * position
                            // plus the start margin, e.g. 400 px * 0.75 = 300 px plus the margin.
                            layoutParams.leftMargin = (int) (sliderOffset * position + ViewUtils.getDimensionPixelSize2(R.dimen.toggleButton_margin_start));
                            areaText.setLayoutParams(layoutParams);
                        }

                        // The listener removes itself after its first run so later layout passes
                        // don't reset the slider; before Jelly Bean the removal method has a
                        // different name.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            areaSeekBar.getViewTreeObserver().
                                    removeGlobalOnLayoutListener(this);
                        } else {
                            areaSeekBar.getViewTreeObserver().
                                    removeOnGlobalLayoutListener(this);
                        }
                    }
                });
        // 设置页面数据
        // default
        districtPicker.setSelectedIndex(0);
        // Each picker first selects its first entry as a default, then gets the suite's saved
        // value below.
        roomPicker.setSelectedIndex(0);
        floorPicker.setSelectedIndex(0);
        hallPicker.setSelectedIndex(0);
        kitchenPicker.setSelectedIndex(0);
        toiletPicker.setSelectedIndex(0);
        // 基本信息
        districtPicker.setSelectedItem(District.parse2str(suite.getDistrict()));
        positionInput.setText(suite.getPosition());
        // 房屋信息
        roomPicker.setSelectedItem(String.valueOf(suite.getRoomNumber()));
        hallPicker.setSelectedItem(String.valueOf(suite.getHallNumber()));
        kitchenPicker.setSelectedItem(String.valueOf(suite.getKitchenNumber()));
        toiletPicker.setSelectedItem(String.valueOf(suite.getToiletNumber()));
        floorPicker.setSelectedItem(String.valueOf(suite.getFloor()));
        descriptionInput.setText(suite.getDescription());

        // Facilities are saved as a pipe-separated list of names; each Facility whose name appears
        // in it is marked selected.
        if (!TextUtils.isEmpty(suite.getFacilities())) {
            List<String> list = TextHelper.splitPipe(suite.getFacilities());
            if (!ListUtils.isEmpty(list)) {
                for (Facility facility : facilities) {
                    if (list.contains(facility.getName())) {
                        facility.setSelect(true);
                    }
                }

                facilityAdapter.notifyDataSetChanged();
            }
        }

        // The toggle is on only when the suite has a phone number. The label falls back to
        // GlobalParams.getPhoneNumber when it is empty, but the telephone field keeps the suite's
        // value until the toggle changes.
        telephoneToggle.setToggleState(!TextUtils.isEmpty(suite.getTelephone()));
        telephone = suite.getTelephone();
        telephoneText.setText(String.valueOf(
                TextUtils.isEmpty(suite.getTelephone()) ?
                        GlobalParams.getPhoneNumber() : suite.getTelephone()));

        wechatInput.setText(suite.getWechat());
        qqInput.setText(suite.getQq());

        rentType = suite.getRentType();
        // By-house listings show and fill the price and hide the gender choice; by-room listings
        // do the reverse. Any other rentType leaves both sections as the layout defines them.
        if (rentType == RentType.BY_HOUSE.ordinal()) {
            genderLayout.setVisibility(View.GONE);
            priceLayout.setVisibility(View.VISIBLE);
            priceInput.setText(suite.getPrice() == null ? "" : suite.getPrice().toString());
        } else if (rentType == RentType.BY_ROOM.ordinal()) {
            priceLayout.setVisibility(View.GONE);
            genderLayout.setVisibility(View.VISIBLE);

            // A null required gender counts as 0. Only the MALE, FEMALE and MALE_AND_FEMALE
            // ordinals map to toggle indexes 2, 1 and 0; any other value leaves the toggle
            // unchanged.
            int genderType = suite.getRequiredGender() == null ? 0 : suite.getRequiredGender();
            if (genderType == GenderType.MALE.ordinal()) {
                genderToggle.setItemSelected(2);
            } else if (genderType == GenderType.FEMALE.ordinal()) {
                genderToggle.setItemSelected(1);
            } else if (genderType == GenderType.MALE_AND_FEMALE.ordinal()) {
                genderToggle.setItemSelected(0);
            }
        }

        // Extra fees use the same pipe-separated name format as facilities.
        if (!TextUtils.isEmpty(suite.getExtraFees())) {
            List<String> feesList = TextHelper.splitPipe(suite.getExtraFees());
            if (!ListUtils.isEmpty(feesList)) {
                for (RentCost rentCost : rentCosts) {
                    if (feesList.contains(rentCost.getName())) {
                        rentCost.setSelect(true);
                    }
                }

                costAdapter.notifyDataSetChanged();
            }
        }
        // Check-in time is stored as a string parsed by AppUtils.parseCalendar; when it is empty
        // the picker keeps its own default date.
        if (!TextUtils.isEmpty(suite.getCheckinTime())) {
            Calendar calendar = AppUtils.parseCalendar(suite.getCheckinTime());
            checkinPicker.setDate(calendar);
        }
    }


    //////////////////////////////////////////////////
    // Operation

    /**
     * 收集表单数据
     */
    public void collectFormData() {

        // 基本信息
        positionText = positionInput.getText().toString();
        descriptionText = descriptionInput.getText().toString();
        wechat = wechatInput.getText().toString();
        qq = qqInput.getText().toString();
        priceText = priceInput.getText().toString();

        // Picker selections are text, so the district goes back through District.parse2int and the
        // counts through Integer.valueOf on the numeric strings set by setNumRange.
        suite.setDistrict(District.parse2int(districtPicker.getSelectedItem()));
        suite.setPosition(positionText);
        suite.setRoomNumber(Integer.valueOf(roomPicker.getSelectedItem()));
        suite.setHallNumber(Integer.valueOf(hallPicker.getSelectedItem()));
        suite.setKitchenNumber(Integer.valueOf(kitchenPicker.getSelectedItem()));
        suite.setToiletNumber(Integer.valueOf(toiletPicker.getSelectedItem()));
        // The area comes from the last slider change, or from the saved value applied in the
        // layout callback.
        suite.setArea(area);
        suite.setFloor(Integer.valueOf(floorPicker.getSelectedItem()));
        suite.setDescription(descriptionText);

        // Rebuilds the pipe-separated facility names from the select flags, in the order of the
        // facilities list.
        List<String> list = new ArrayList<String>();
        for (Facility facility : facilities) {
            if (facility.isSelect()) {
                list.add(facility.getName());
            }
        }
        suite.setFacilities(TextHelper.joinPipe(list));

        // telephone is kept by onToggleStateChange: the shown number when the toggle is on, ""
        // when it is off.
        suite.setTelephone(telephone);
        suite.setWechat(wechat);
        suite.setQq(qq);

        // The price changes only for by-house listings with non-empty input; empty input keeps the
        // previous price, and non-numeric text makes Integer.valueOf throw.
        if (rentType == RentType.BY_HOUSE.ordinal()) {
            if (!TextUtils.isEmpty(priceText)) {
                suite.setPrice(Integer.valueOf(priceText));
            }
        } else if (rentType == RentType.BY_ROOM.ordinal()) {
            // Reverse of the mapping in onViewCreated: index 0 → MALE_AND_FEMALE, 1 → FEMALE, 2 →
            // MALE; any other index leaves the required gender as it was.
            switch (genderToggle.currentIndex) {
                case 0:
                    suite.setRequiredGender(GenderType.MALE_AND_FEMALE.ordinal());
                    break;
                case 1:
                    suite.setRequiredGender(GenderType.FEMALE.ordinal());
                    break;
                case 2:
                    suite.setRequiredGender(GenderType.MALE.ordinal());
                    break;
            }
        }

        list = new ArrayList<String>();
        for (RentCost rentCost : rentCosts) {
            if (rentCost.isSelect()) {
                list.add(rentCost.getName());
            }
        }
        suite.setExtraFees(TextHelper.joinPipe(list));

        suite.setCheckinTime(checkinPicker.formatDate());

        // compare using Model#equals
        if (suite == null || !suite.equals(originalSuite)) {
            // When anything differs from the baseline, a plain submit validates and saves at once.
            // With finishAfterSave set, a confirm dialog comes first, offering to save or to
            // leave.
            if (!finishAfterSave) {
                validateAndSave();
            } else {
                // 用户确认对话框
                AppUtils.showConfirmDialog(getActivity(), null, getString(R.string.tips_if_not_finish_house),
                        getString(R.string.btn_finish), getString(R.string.btn_publish_house), new DialogCallback() {
                            // The first choice saves; the second dismisses the dialog and finishes
                            // the activity without saving the edits.
                            @Override
                            public void onCancel(AlertDialog dialog) {
                                validateAndSave();
                            }

                            @Override
                            public void onCancel2(AlertDialog dialog) {
                                dialog.dismiss();
                                finishActivityIfNeeded();
                            }
                        });
            }
        } else {
            // With no changes, a plain submit only shows a toast, and with finishAfterSave set the
            // activity finishes directly.
            if (!finishAfterSave) {
                ViewUtils.showCustomToast(ViewUtils.getString4(R.string.message_have_not_change));
            } else {
                finishActivityIfNeeded();
            }
        }
    }

    /**
     * 验证并保存
     */
    final void validateAndSave() {
        SubscribeManager.getInstance();
        // 验证
        String message;
        // Checks run in order and the first failure sets the message: position non-empty, area
        // non-zero, description non-empty, at least one of QQ, WeChat or phone, then the QQ
        // format. Area is never null here because collectFormData always sets it.
        if (TextUtils.isEmpty(suite.getPosition())) {
            message = ViewUtils.getString4(R.string.tips_position_empty);
        } else if (suite.getArea().intValue() == 0) {
            message = ViewUtils.getString4(R.string.tips_area_empty);
        } else if (TextUtils.isEmpty(suite.getDescription())) {
            message = ViewUtils.getString4(R.string.tips_description_empty);
        } else if (TextUtils.isEmpty(suite.getQq()) && TextUtils.isEmpty(suite.getWechat())
                && TextUtils.isEmpty(suite.getTelephone())) {
            message = ViewUtils.getString4(R.string.tips_contact_empty);
        } else if (!TextHelper.isEmailOrDigits(suite.getQq())) {
            // 目前只判断qq号码、不判断微信号
            message = "qq号格式不正确";
        } else {
            message = "";
        }

        // The price check runs only for by-house listings and only when all other checks passed; a
        // null or zero price is rejected.
        if (TextUtils.isEmpty(message) && RentType.BY_HOUSE.ordinal() == rentType) {
            if (suite.getPrice() != null && suite.getPrice().intValue() != 0) {
                message = "";
            } else {
                message = ViewUtils.getString4(R.string.tips_price_empty);
            }
        }

        // Any message is shown as a toast and nothing is sent; otherwise the suite is sent, and
        // the result arrives later in onEvent.
        if (!TextUtils.isEmpty(message))
            ViewUtils.showCustomToast(message);
        else {
            SubscribeManager.getInstance().updateHouse(suite);
        }
    }

    //////////////////////////////////////////////////
    // Event
    public void onEvent(ManageUpdateHouseData data) {
        // Only a successful response acts: a progress dialog is shown, and when it is dismissed
        // the activity finishes if finishAfterSave is set. The baseline is also re-cloned, so a
        // later collectFormData compares against the saved state.
        if (RequestManager.isSuccess(data)) {
            AppUtils.showProgressDialog(getActivity(), null, getString(R.string.message_wait_network_result),
                    false, true, 2000, new DialogDismissCallback() {
                        @Override
                        public void onDismiss() {
                            if (finishAfterSave) {
                                finishActivityIfNeeded();
                            }
                            if (suite != null) {
                                originalSuite = suite.clone();
                            }
                        }
                    });
        }
    }

    // 判断当前activity是否为需要finish的，需要则finish
    final void finishActivityIfNeeded() {
        // Finishes only when the fragment is attached, the activity is not already finishing, and
        // finishAfterSave is true.
        if (getActivity() != null && !getActivity().isFinishing() && finishAfterSave) {
            getActivity().finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                //不是 事后保存
                finishAfterSave = false;
                collectFormData();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The toggle flips the flag on the shared Facility or RentCost object, which
        // collectFormData later reads.
        if (parent == facilityGrid) {
            facilities.get(position).setSelect(!facilities.get(position).isSelect());
            facilityAdapter.notifyDataSetChanged();
        } else if (parent == costGrid) {
            rentCosts.get(position).setSelect(!rentCosts.get(position).isSelect());
            costAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onToggleStateChange(View toggleButton, boolean isOpen) {
        switch (toggleButton.getId()) {
            case R.id.telephoneToggle:
                // When on, telephone takes the displayed number, which may be the GlobalParams
                // fallback; when off it is cleared, so collectFormData saves an empty phone.
                if (isOpen) {
                    telephoneText.setTextColor(getResources().getColor(R.color.dark_red));
                    telephone = telephoneText.getText().toString();
                } else {
                    telephoneText.setTextColor(getResources().getColor(R.color.gray_429));
                    telephone = "";
                }
                break;
        }
    }

    @Override
    public final void onValueChange(View slider, float position) {
        switch (slider.getId()) {
            case R.id.areaSeekBar:
                // The area is maxArea times the position, rounded: position 0.3 gives 60, and
                // 0.333 gives 66.6, rounded to 67. The label is moved with the same margin formula
                // used in the layout callback.
                area = Math.round(maxArea * position);
                areaText.setText(String.valueOf(area));
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) areaText.getLayoutParams();
                layoutParams.leftMargin = (int) (sliderOffset * position + ViewUtils.getDimensionPixelSize2(R.dimen.toggleButton_margin_start));
                areaText.setLayoutParams(layoutParams);
                break;
        }

    }


}
