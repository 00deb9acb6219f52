/*
 * Runs a search-filter panel that slides open and shut by animating its height between 20% and
 * 100% of the screen height. applyFilter writes a SearchFilter into the pickers, toggles and price
 * slider and maps each -1 to a default. The widgets then call back into onBlockChange and
 * onOffsetChanged, which keep the int fields current. buildFilter reads those fields and the two
 * pickers back into a new SearchFilter. search() needs a position, then closes the panel and sets
 * searchPending so the end-of-close listener calls filterSearchListener.
 */
package com.quatavik.phone.android.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quatavik.phone.android.BaseApplication;
import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.ButtonItem;
import com.quatavik.phone.android.bean.GenderType;
import com.quatavik.phone.android.bean.RentType;
import com.quatavik.phone.android.bean.SearchFilter;
import com.quatavik.phone.android.bean.SortOrder;

import java.util.ArrayList;
import java.util.List;

import unnamed.OnBlockChangeListener;
import unnamed.FilterSearchListener;
import unnamed.SubscribeManager;
import unnamed.OffsetListener;
import unnamed.TextHelper;
import unnamed.ViewUtils;
import unnamed.VisibilityChangeListener;

/**
 * Acts as its own listener: slider offsets, toggle changes, the cancel, confirm and reset clicks,
 * and touches on the inputs all come back to this class.
 */
public class FilterView extends LinearLayout
        implements OffsetListener, OnBlockChangeListener, View.OnClickListener, View.OnTouchListener {

    private Context context;

    private ScrollView scrollView;
    private TextView positionView;

    private IconTextView cancelIcon;
    private IconTextView confirmIcon;

    private int genderType = 3;
    private int rentType = 3;
    /**
     * Price bounds in steps of 100; 0 and 10000 are the defaults that getSearchDescription treats
     * as "no price filter".
     */
    private int minPrice = 0;
    private int maxPrice = 10000;
    /**
     * Index into roomNumberItems, not a room count; 0 is the first entry.
     */
    private int roomNumber = 0;
    /**
     * The sort toggle's selected index, read elsewhere as a SortOrder ordinal.
     */
    private int sortOrder = 0;

    private PickerView genderPicker;
    private List<String> genderItems;
    protected LinearLayout blockContainer;
    private ToggleButton rentTypeToggle;
    private TextView minPriceText;
    private TextView maxPriceText;
    private DoubleToggleButton priceRangeToggle;
    private PickerView roomNumberPicker;
    private List<String> roomNumberItems;
    private TextView resetText;
    private ToggleButton sortToggle;

    /**
     * Kept apart from positionView so that reset can carry the current position into the default
     * filter.
     */
    private String position = "";
    /**
     * Set by search() and read by FilterView$3 when the close animation ends.
     */
    protected boolean searchPending = false;

    private VisibilityChangeListener visibilityListener;
    /**
     * Package-private so that FilterView$3 can call it once the panel has closed.
     */
    FilterSearchListener filterSearchListener;

    public FilterView(Context context) {
        super(context);
        init(context);
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FilterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Animates for 200 ms between two screen-height fractions. The end listener gets the start
     * value cur, which is how it knows whether the panel is opening (0.2) or closing (1.0).
     */
    private void animateHeight(Float cur, Float next) {
        ValueAnimator va = ValueAnimator.ofFloat(cur, next);
        va.addUpdateListener(new FilterView$2(this));
        va.setDuration(200);
        va.addListener(new FilterView$3(this, cur));
        va.start();
    }

    /**
     * The listener hears GONE at once, but the view itself is hidden only when the animation ends.
     */
    public final void collapse() {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(GONE);
        }
        animateHeight(1.0f, 0.2f);
    }

    // Maps the slider fractions to prices in steps of 100, up to 10000.
    @Override
    public final void onOffsetChanged(float offsetMin, float offsetMax) {
        // For example, offsetMin 0.5 gives round(49.5) = 50, so the price is 5000; the minimum
        // runs from 0 to 9900.
        minPrice = Math.round(offsetMin * 99) * 100;
        // The +100 keeps the maximum between 100 and 10000; for example, offsetMax 1.0 gives 99 *
        // 100 + 100 = 10000.
        maxPrice = Math.round(offsetMax * 99) * 100 + 100;
        SpannableString minPriceSpan = TextHelper.highlightCurrency(context.getString(R.string.money_signal) + minPrice);
        minPriceText.setText(minPriceSpan);
        // The top value, 10000, gets a trailing plus sign to show that the range is open-ended.
        SpannableString maxPriceSpan = (maxPrice == 10000) ?
                TextHelper.highlightCurrency(context.getString(R.string.money_signal) + maxPrice + "+")
                : TextHelper.highlightCurrency(context.getString(R.string.money_signal) + maxPrice);
        maxPriceText.setText(maxPriceSpan);
    }

    protected void init(Context context) {
        this.context = context;
        // Inflates into this view, so the findViewById calls below search the inflated layout.
        LayoutInflater.from(context).inflate(R.layout.fragment_search, this);
        SubscribeManager.getInstance();
        scrollView = (ScrollView) findViewById(R.id.searchScrollView);

        positionView = (TextView) findViewById(R.id.position);
        // Tapping the position opens another screen to pick it and closes the panel (see
        // FilterView$1).
        positionView.setOnClickListener(new FilterView$1(this));
        ViewUtils.applyIconFont(positionView);
        TextView addLocation = (TextView) findViewById(R.id.searchAddLocation);
        addLocation.setVisibility(GONE);

        cancelIcon = (IconTextView) findViewById(R.id.searchCancel);
        cancelIcon.setOnClickListener(this);
        cancelIcon.setText("取消");
        cancelIcon.setPadding(0, 0, 0, 0);
        cancelIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.getDimensionPixelSize2(R.dimen.font_size_16_px));
        confirmIcon = (IconTextView) findViewById(R.id.searchConfirm);
        ViewUtils.setIconText(confirmIcon, "e61a");
        confirmIcon.setOnClickListener(this);

        // List order has to match GenderType's search indices: applyFilter reads this list at
        // getSearchIndex(), and buildFilter maps indexOf back through findBySearchIndex.
        genderItems = new ArrayList<>();
        genderItems.add(GenderType.All.getSearchDes());
        genderItems.add(GenderType.FEMALE.getSearchDes());
        genderItems.add(GenderType.MALE.getSearchDes());
        genderItems.add(GenderType.MALE_AND_FEMALE.getSearchDes());
        genderPicker = (PickerView) findViewById(R.id.searchGenderPicker);
        genderPicker.setData(genderItems);
        genderPicker.setSelectedIndex(0);

        // Order has to match onBlockChange: index 0 means both rent types, 1 means by house, 2
        // means by room.
        List<ButtonItem> rentTypeData = new ArrayList<>();
        rentTypeData.add(new ButtonItem(this.context.getString(R.string.rent_type_default), "e626"));
        rentTypeData.add(new ButtonItem(this.context.getString(R.string.rent_type_house), "e624"));
        rentTypeData.add(new ButtonItem(this.context.getString(R.string.rent_type_room), "e625"));
        rentTypeToggle = (ToggleButton) findViewById(R.id.searchRentType);
        rentTypeToggle.setString(rentTypeData);
        rentTypeToggle.setOnBlockChangeListener(this);

        minPriceText = (TextView) findViewById(R.id.searchMinPrice);
        // Restyles the text the layout already has, so the initial prices come from the layout and
        // not from minPrice and maxPrice.
        SpannableString minPriceSpan = TextHelper.highlightCurrency(minPriceText.getText().toString());
        minPriceText.setText(minPriceSpan);
        maxPriceText = (TextView) findViewById(R.id.searchMaxPrice);
        SpannableString maxPriceSpan = TextHelper.highlightCurrency(maxPriceText.getText().toString());
        maxPriceText.setText(maxPriceSpan);
        priceRangeToggle = (DoubleToggleButton) findViewById(R.id.searchPriceRange);
        // Slider movement reaches onOffsetChanged through this registration.
        priceRangeToggle.setOnValueChangeListener(this);

        roomNumberPicker = (PickerView) findViewById(R.id.searchRoomNumber);
        // The position in this list is what buildFilter stores as roomNumber, and applyFilter
        // indexes the list with it directly, so only values 0 to 4 are accepted.
        roomNumberItems = new ArrayList<>();
        roomNumberItems.add("不限");
        roomNumberItems.add("1");
        roomNumberItems.add("2");
        roomNumberItems.add("3");
        roomNumberItems.add("4+");
        roomNumberPicker.setData(roomNumberItems);
        roomNumberPicker.setSelectedIndex(0);

        // The selected index is stored unchanged as sortOrder in onBlockChange.
        List<ButtonItem> sortData = new ArrayList<>();
        sortData.add(new ButtonItem(ViewUtils.getString4(R.string.sort_default), ButtonItem.NO_ICON));
        sortData.add(new ButtonItem(ViewUtils.getString4(R.string.sort_distance), ButtonItem.NO_ICON));
        sortData.add(new ButtonItem(ViewUtils.getString4(R.string.sort_price), ButtonItem.NO_ICON));
        sortToggle = (ToggleButton) findViewById(R.id.searchToggleContainer);
        blockContainer = (LinearLayout) findViewById(R.id.searchBlockContainer);
        sortToggle.setString(sortData);
        sortToggle.setOnBlockChangeListener(this);

        scrollView = (ScrollView) findViewById(R.id.searchScrollView);
        // Each input that registers here hides the soft keyboard on touch; see onTouch.
        scrollView.setOnTouchListener(this);
        genderPicker.setOnTouchListener(this);
        rentTypeToggle.setOnTouchListener(this);
        priceRangeToggle.setOnTouchListener(this);
        roomNumberPicker.setOnTouchListener(this);
        resetText = (TextView) findViewById(R.id.searchReset);
        SpannableString resetSpan = new SpannableString(ViewUtils.getString4(R.string.sub_text_reset_filters));
        // Colors the last six characters of the reset text in the theme color; the string has to
        // be at least six characters long.
        resetSpan.setSpan(new ForegroundColorSpan(ViewUtils.getColor2(R.color.my_theme_color)),
                resetSpan.length() - 6, resetSpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        resetText.setText(resetSpan);
        resetText.setOnClickListener(this);
    }

    @Override
    public final void onBlockChange(View toggleButton, int index, int currentIndex) {
        switch (toggleButton.getId()) {
            case R.id.searchRentType: {
                switch (currentIndex) {
                    case 0:
                        rentType = RentType.BY_HOUSE.ordinal() + RentType.BY_ROOM.ordinal();
                        break;
                    case 1:
                        rentType = RentType.BY_HOUSE.ordinal();
                        break;
                    case 2:
                        rentType = RentType.BY_ROOM.ordinal();
                        break;
                }
                break;
            }
            // The sort index is stored directly and is later read as a SortOrder ordinal.
            case R.id.searchToggleContainer: {
                sortOrder = currentIndex;
                return;
            }
        }
        return;
    }

    public final void applyFilter(SearchFilter searchFilter) {
        this.position = searchFilter.getPosition();
        positionView.setText(position);

        genderType = searchFilter.getGenderType();
        // -1 stands for "unset" in each SearchFilter field; each one below is replaced by its
        // default before the widgets are set.
        if (genderType == -1) {
            genderType = 0;
        }
        // Turns the stored gender ordinal into its search index and then into the picker string
        // shown at that index.
        genderPicker.setSelectedItem(genderItems.get(GenderType.valueOf(genderType).getSearchIndex()));

        rentType = searchFilter.getRentType();
        if (rentType == -1) {
            rentType = RentType.BY_ROOM_AND_HOUSE.ordinal();
        }
        // The stored ordinal is turned into the toggle position used by onBlockChange.
        rentTypeToggle.setItemSelected(RentType.getSearchPosition(rentType));

        minPrice = searchFilter.getMinPrice();
        maxPrice = searchFilter.getMaxPrice();
        if (minPrice == -1) {
            minPrice = 0;
        }
        if (maxPrice == -1) {
            maxPrice = 10000;
        }
        // Float division maps prices back onto slider fractions over the 99 steps used in
        // onOffsetChanged, e.g. 2500 becomes 25/99. The right one stays above 0, as two zeros read
        // as unset.
        priceRangeToggle.setFractions(Float.valueOf(minPrice) / 100 / 99, Math.max((Float.valueOf(maxPrice) - 100) / 100 / 99, Float.MIN_VALUE));

        roomNumber = searchFilter.getRoomNumber();
        if (roomNumber == -1) {
            roomNumber = 0;
        }
        // roomNumber is used directly as a list index here, so it must lie between 0 and 4.
        roomNumberPicker.setSelectedItem(roomNumberItems.get(roomNumber));

        sortOrder = searchFilter.getSortOrder();
        if (sortOrder == -1) {
            sortOrder = SortOrder.DEFAULT.ordinal();
        }
        sortToggle.setItemSelected(SortOrder.valueOf(sortOrder).ordinal());

        // A refilled panel starts scrolled to the top.
        scrollView.scrollTo(0, 0);
    }

    /**
     * Updates both the shown text, which search() checks, and the field, which reset keeps.
     */
    public final void setPosition(String position) {
        positionView.setText(position);
        this.position = position;
    }

    /**
     * The listener hears VISIBLE first, and FilterView$3 makes the view visible when the animation
     * starts.
     */
    public final void expand() {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(VISIBLE);
        }
        animateHeight(0.2f, 1.0f);
    }

    public final void search() {
        // An empty position shows a toast, and the panel stays open with nothing queued.
        if (TextUtils.isEmpty(positionView.getText())) {
            ViewUtils.showCustomToast("请输入搜索目标");
        } else {
            collapse();
            // The flag is set after collapse() starts the animator, but the end callback comes on
            // a later frame, so it still sees true.
            searchPending = true;
        }
    }

    /**
     * Gender and room count are read from the pickers' current strings and turned into indices,
     * which also overwrites those fields. Price, rent type and sort order come from the fields
     * that the callbacks keep current.
     */
    public final SearchFilter buildFilter() {
        SearchFilter searchFilter = new SearchFilter();
        String genderStr = genderPicker.getSelectedItem();
        genderType = GenderType.findBySearchIndex(genderItems.indexOf(genderStr)).ordinal();
        searchFilter.setGenderType(genderType);
        searchFilter.setMinPrice(minPrice);
        searchFilter.setMaxPrice(maxPrice);
        searchFilter.setRentType(rentType);
        String roomNumberStr = roomNumberPicker.getSelectedItem();
        // indexOf gives -1 if the selected string is not in the list.
        roomNumber = roomNumberItems.indexOf(roomNumberStr);
        searchFilter.setRoomNumber(roomNumber);

        searchFilter.setSortOrder(sortOrder);
        return searchFilter;
    }

    // Describes the first criterion that differs from the default filter.
    public final String getSearchDescription() {
        // Checks the criteria in a fixed order: gender, rent type, price, room count, then sort.
        // The first one that differs from its default wins, and otherwise a catch-all text is
        // used.
        SearchFilter searchFilter = buildFilter();
        String s = ViewUtils.getString4(R.string.house_search_filter_text_template);
        GenderType genderType = GenderType.valueOf(searchFilter.getGenderType());
        if (genderType != GenderType.All) {
            return String.format(s, genderType.getSearchDes());
        } else {
            RentType rentType = RentType.valueOf(searchFilter.getRentType());
            if (rentType != RentType.BY_ROOM_AND_HOUSE && rentType != RentType.UNKNOWN) {
                return String.format(s, rentType.getDes());
            } else {
                Integer minPrice = searchFilter.getMinPrice();
                Integer maxPrice = searchFilter.getMaxPrice();
                // Both bounds have to be at their defaults to move past price; moving either one
                // reports the range.
                if (minPrice == 0 && maxPrice == 10000) {
                    int roomNumber = searchFilter.getRoomNumber();
                    if (roomNumber != 0) {
                        // The picker index is printed as a number, so index 2 gives "2+" followed
                        // by the suffix.
                        return String.format(s, roomNumber + "+室");
                    } else {
                        SortOrder sortOrder = SortOrder.valueOf(searchFilter.getSortOrder());
                        if (sortOrder != SortOrder.DEFAULT) {
                            return String.format(s, sortOrder.getDes());
                        } else {
                            return String.format(s, "全部房子");
                        }
                    }
                } else {
                    return String.format(s, TextHelper.formatIntegerSpan(minPrice) + "-" + TextHelper.formatIntegerSpan(maxPrice));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchCancel:
                collapse();
                break;
            case R.id.searchConfirm:
                search();
                break;
            case R.id.searchReset:
                // Builds the default filter but keeps the current position, then runs applyFilter,
                // so fields and widgets reset together.
                SearchFilter searchFilter = new SearchFilter();
                searchFilter.setGenderType(GenderType.All.ordinal());
                searchFilter.setRentType(RentType.BY_ROOM_AND_HOUSE.ordinal());
                searchFilter.setMinPrice(0);
                searchFilter.setMaxPrice(10000);
                searchFilter.setRoomNumber(0);
                searchFilter.setSortOrder(0);
                searchFilter.setPosition(position);
                applyFilter(searchFilter);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returns false so that the touched view still handles the event normally, for scrolling
        // or picking.
        ViewUtils.hideKeyboard(BaseApplication.currentActivity);
        return false;
    }

    public void setOnFilterSearchListener(FilterSearchListener listener) {
        this.filterSearchListener = listener;
    }

    public void setOnVisibilityChangeListener(VisibilityChangeListener listener) {
        this.visibilityListener = listener;
    }
}
