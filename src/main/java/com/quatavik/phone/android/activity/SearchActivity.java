/*
 * Collects a house search filter from a search view, two three-way toggles and a two-handled price
 * slider: keyword, gender, rent type and price range. Tapping the search button saves the filter
 * in PrefsStore and calls ServiceApi.searchHouses. onEvent(SearchData) inserts or updates the
 * found items in HouseListItemProvider and opens the house list route. onResume reads the saved
 * filter back into the fields and controls, so on every return stored values replace the field
 * defaults. adjustLayoutHeights spreads the filter rows over the screen height and runs at the end
 * of both onCreate and onResume.
 */
package com.quatavik.phone.android.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.ButtonItem;
import com.quatavik.phone.android.bean.GenderType;
import com.quatavik.phone.android.bean.HouseListItem;
import com.quatavik.phone.android.bean.RentType;
import unnamed.HouseListItemProvider;
import unnamed.RequestParams;
import unnamed.SearchCallback;
import unnamed.SearchController;
import unnamed.ServiceApi;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import unnamed.RequestManager;
import com.quatavik.phone.android.net.response.SearchData;
import unnamed.ListUtils;
import unnamed.AppUtils;
import unnamed.ViewUtils;
import unnamed.GlobalParams;
import unnamed.PrefsStore;
import unnamed.SchemeRouter;
import unnamed.TextHelper;
import com.quatavik.phone.android.widget.DoubleToggleButton;
import com.quatavik.phone.android.widget.FancyButton;
import unnamed.OffsetListener;
import com.quatavik.phone.android.view.SearchListener;
import com.quatavik.phone.android.view.SearchView;
import com.quatavik.phone.android.widget.ToggleButton;
import unnamed.OnBlockChangeListener;
import com.quatavik.phone.android.view.ViewState;

import java.util.ArrayList;
import java.util.List;

/**
 * 找房参数
 *
 */
public class SearchActivity extends BaseActivity implements View.OnTouchListener, OnBlockChangeListener ,
        View.OnClickListener, SearchListener, OffsetListener {

    /**
     * Singleton handed to SearchCallback for each search.
     */
    private SearchController dataManager;

    // 侧滑菜单
    private SlidingMenu sideMenu;

    // 整个页面的ViewGroup
    private RelativeLayout rootLayout;

    // 搜索View
    private SearchView searchView;

    /*****************************************筛选项开始**************************************************/

    // 性别筛选
    private ToggleButton genderToggle;

    // 出租方式
    private ToggleButton rentToggle;

    // 价格筛选
    private TextView minPriceText;
    private TextView maxPriceText;
    /**
     * Reports handle moves through onOffsetChanged, which sets minPrice and maxPrice.
     */
    DoubleToggleButton priceToggle;

    /*****************************************筛选项结束**************************************************/

    /*****************************************搜索项开始**************************************************/

    private FancyButton searchButton;

    /**
     * Read from the search view on each tap of the search button; an empty keyword stops the
     * request.
     */
    private String keyword = "";

    // 性别
    private int gender = 3;

    // 出租类型
    private int rentType = 3;

    // 最低价格
    private int minPrice = 0;
    // 最高价格
    private int maxPrice = 10000;

    // 分页参数
    private int pageIndex = 0;
    /**
     * Neither paging field changes here, so each search asks for the first ten results;
     * HouseListActivity requests later pages itself.
     */
    private int pageSize = 10;

    /**
     * Set false by every toggle change and true by each CLOSED state. The hint toast appears only
     * when a CLOSED state arrives with the flag already set, that is, from the second close after
     * a toggle change onward.
     */
    private boolean hintShown;

    /*****************************************搜索项结束**************************************************/

    private static void setTopMargin(LinearLayout view, int margin)
    {
        // The cast requires the row to sit in a RelativeLayout; setting the params back makes the
        // new margin apply on the next layout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.topMargin = margin;
        view.setLayoutParams(params);
    }

    /**
     * 绑定控件
     */
    @Bind(R.id.search_view_ll) LinearLayout mSearchViewLl;
    @Bind(R.id.gendertype_ll) LinearLayout mGendertypeLl;
    @Bind(R.id.renttype_ll) LinearLayout mRenttypeLl;
    @Bind(R.id.price_ll) LinearLayout mPriceLl;
    /**
     * SearchActivity$$ViewBinder assigns these five fields, and adjustLayoutHeights needs them set
     * before it runs.
     */
    @Bind(R.id.container_rl) RelativeLayout mContainerRl;

    /**
     * Measures each row at its natural height and spreads the leftover height as equal top
     * margins. Example: screenHeight 1920 plus 25 dp at 75 px, minus dimensions totalling 600,
     * gives 1395. Rows of 200, 250, 250 and 195 (895 in all) leave 500, and 500 / 5 gives a gap of
     * 100 above the gender, rent and price rows. Integer division drops any remainder, and rows
     * taller than the space give a negative gap.
     */
    private void adjustLayoutHeights()
    {
        // Zero specs measure each view at an unspecified size, i.e. its content height.
        mSearchViewLl.measure(0, 0);
        int mSearchHeight = mSearchViewLl.getMeasuredHeight();

        mGendertypeLl.measure(0, 0);
        int mGendertypeHeight = mGendertypeLl.getMeasuredHeight();

        mRenttypeLl.measure(0, 0);
        int mRenttypeHeight = mRenttypeLl.getMeasuredHeight();

        mPriceLl.measure(0, 0);
        int mPriceHeight = mPriceLl.getMeasuredHeight();

        searchButton.measure(0, 0);
        int mSearchBtnHeight = searchButton.getMeasuredHeight();

        mContainerRl.measure(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        int mContainerHeight = GlobalParams.screenHeight + ViewUtils.dpToPx(25) - (ViewUtils.getDimensionPixelSize(R.dimen.search_view_height)
                + ViewUtils.getDimensionPixelSize(R.dimen.price_toggle_height) + ViewUtils.getDimensionPixelSize(R.dimen.search_btn_height));
        int gap = (mContainerHeight - (mSearchHeight + mGendertypeHeight + mRenttypeHeight + mPriceHeight)) / 5;

        setTopMargin(mGendertypeLl, gap);
        setTopMargin(mRenttypeLl, gap);
        setTopMargin(mPriceLl, gap);
    }

    /*****************************************实现父类开始**************************************************/

    @Override
    public final String getTitleText() {
        return getString(R.string.house_search);
    }

    /*****************************************实现父类结束**************************************************/

    /*****************************************回调方法开始**************************************************/

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
        // 找房按钮
        case R.id.search_btn:

            // The keyboard is hidden before the keyword is read and checked.
            searchView.hideKeyboard();

            keyword = searchView.getKeyword();

            // 判断搜索关键字是否正常
            if (TextUtils.isEmpty(keyword)) {
                ViewUtils.showToast(ViewUtils.getString(R.string.alert_search_require_keyword));
                return;
            }
            // The dialog is dismissed at the start of onEvent(SearchData).
            delegate.showLoadingDialog();
            // The filters come from the toggles, the price slider, or the values restored in
            // onResume.
            // The filter is kept for the next visit and for the list screens that read it back.
            PrefsStore.putString("search_positions", keyword);
            PrefsStore.putInt("search_gender", gender);
            PrefsStore.putInt("search_rentType", rentType);
            PrefsStore.putInt("search_minPrice", minPrice);
            PrefsStore.putInt("search_maxPrice", maxPrice);
            // The five values just saved go into the request with pageIndex 0 and pageSize 10.
            ServiceApi.searchHouses(new RequestParams(keyword, gender, rentType, minPrice, maxPrice, pageIndex, pageSize, 0, 0, 0), new SearchCallback(dataManager));
            break;
        }
    }

    @Override
    public final void onBlockChange(View toggleBtn, int oldPosition, int newPosition)
    {
        // Clearing the flag means the next CLOSED state after this change shows no hint.
        hintShown = false;
        searchView.hideKeyboard();
        switch (toggleBtn.getId()) {
        // 性别
        case R.id.gendertype_toggle:
            // Positions follow the button order built in onCreate: 0 all, 1 female, 2 male. Any
            // other position leaves gender unchanged.
            switch (newPosition) {
            case 0:
                gender = GenderType.MALE_AND_FEMALE.ordinal();
                break;
            case 1:
                gender = GenderType.FEMALE.ordinal();
                break;
            case 2:
                gender = GenderType.MALE.ordinal();
                break;
            }
            break;
        // 出租模式
        case R.id.renttype_toggle:
            // Positions 0 both, 1 house, 2 room; position 0 stores the sum of the BY_ROOM and
            // BY_HOUSE ordinals.
            switch (newPosition) {
            case 0:
                rentType = RentType.BY_ROOM.ordinal() + RentType.BY_HOUSE.ordinal();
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
    }

    @Override
    public final void onStateChanged(int state)
    {
        if (state == ViewState.CLOSED) {
            if (hintShown) {
                ViewUtils.showToast(getString(R.string.search_button_hint));
            }
            hintShown = true;
        }
    }

    @Override
    public final void onOffsetChanged(float minPercentage, float maxPercentage) {
        // Each fraction maps onto 99 steps of 100. A minimum of 0.25 gives round(24.75) = 25, so
        // 2500; the maximum adds 100, so 1.0 gives 9900 + 100 = 10000 and 0 gives 100. Minimum
        // prices range 0–9900 and maximum prices 100–10000.
        minPrice = Math.round(minPercentage * 99) * 100;
        maxPrice = Math.round(maxPercentage * 99) * 100 + 100;
        // The currency sign from resources is prepended, then highlighted by TextHelper.
        SpannableString minPriceString = TextHelper.highlightCurrency(ViewUtils.getString(R.string.yuan) + minPrice);
        minPriceText.setText(minPriceString);
        SpannableString maxPriceString = TextHelper.highlightCurrency(ViewUtils.getString(R.string.yuan) + maxPrice);
        maxPriceText.setText(maxPriceString);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only touches on the root layout hide the soft keyboard; returning false leaves the touch
        // to other handlers.
        switch (v.getId()) {
        // 收起输入法
        case R.id.root_layout:
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            break;
        }
        return false;
    }

    /*****************************************回调方法结束**************************************************/

    /*****************************************实现系统方法开始**************************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById below.
        setLayout(R.layout.activity_search);

        dataManager = SearchController.getInstance();

        // 整个页面的ViewGroup
        rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        // Touches on empty page areas reach onTouch, which hides the soft keyboard.
        rootLayout.setOnTouchListener(this);

        // 搜索View
        searchView = (SearchView) findViewById(R.id.search_view);
        searchView.setSearchListener(this);
        searchView.initInput();

        // 性别筛选
        final List<ButtonItem> items = new ArrayList<ButtonItem>();
        // The order of these three items fixes the positions onBlockChange maps to gender values.
        items.add(new ButtonItem(getString(R.string.gender_all), "e621"));
        items.add(new ButtonItem(getString(R.string.gender_female), "e622"));
        items.add(new ButtonItem(getString(R.string.gender_male), "e623"));

        genderToggle = (ToggleButton) findViewById(R.id.gendertype_toggle);
        genderToggle.setString(items);
        genderToggle.setOnBlockChangeListener(this);

        // 出租方式
        final List<ButtonItem> items2 = new ArrayList<ButtonItem>();
        // The order of these three items fixes the positions onBlockChange maps to rent types.
        items2.add(new ButtonItem(getString(R.string.rent_both), "e626"));
        items2.add(new ButtonItem(getString(R.string.rent_house), "e624"));
        items2.add(new ButtonItem(getString(R.string.rent_room), "e625"));

        rentToggle = (ToggleButton) findViewById(R.id.renttype_toggle);
        rentToggle.setString(items2);
        rentToggle.setOnBlockChangeListener(this);

        // 价格
        minPriceText = (TextView) findViewById(R.id.min_price);
        // The layout's own price texts are re-set as highlighted currency strings until
        // onOffsetChanged replaces them.
        SpannableString minPiceString = TextHelper.highlightCurrency(minPriceText.getText().toString());
        minPriceText.setText(minPiceString);
        maxPriceText = (TextView) findViewById(R.id.max_price);
        SpannableString maxPiceString = TextHelper.highlightCurrency(maxPriceText.getText().toString());
        maxPriceText.setText(maxPiceString);

        priceToggle = (DoubleToggleButton) findViewById(R.id.price_toggle);
        priceToggle.setOnValueChangeListener(this);

        // Runs once after the first layout: the listener removes itself, using the older method
        // name below API 16, where removeOnGlobalLayoutListener does not exist.
        priceToggle.getViewTreeObserver().addOnGlobalLayoutListener(
                new OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int width = priceToggle.getWidth();
                        int height = priceToggle.getHeight();
                        int buttonWidth = width - 2 * height;
                        if (android.os.Build.VERSION.SDK_INT < 16) {
                            priceToggle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        } else {
                            priceToggle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                }
                );

        LinearLayout.LayoutParams genderToggleParam = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams rentToggleParam = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // 搜索按钮
        searchButton = (FancyButton) findViewById(R.id.search_btn);
        // Taps reach onClick, which starts the search for the search_btn id.
        searchButton.setOnClickListener(this);

        if (sideMenu != null)
        {
            sideMenu.addIgnoredView(genderToggle);
            sideMenu.addIgnoredView(priceToggle);
            sideMenu.addIgnoredView(rentToggle);
        }

        // Manually adjust every control height
        adjustLayoutHeights();
    }

    public void onEvent(SearchData event)
    {
        // Dismissed before any check, so the dialog also closes on a failed response, which shows
        // nothing further.
        delegate.dismissLoadingDialog();
        if (RequestManager.isSuccess(event))
        {
            if (ListUtils.isEmpty(event.getItems()))
            {
                AppUtils.showMessage(this, null, getString(R.string.alert_search_house_fail), false, true, 1000);
            }
            else
            {
                // 找到的房源存入本地房源列表，打开的列表页读取它
                HouseListItemProvider itemProvider = new HouseListItemProvider();
                for (HouseListItem item : event.getItems())
                {
                    // Items are matched by id and room id: new ones are inserted through the
                    // content resolver and known ones updated, so a repeated search does not add a
                    // second row for the same pair.
                    if (itemProvider.findByIds(item.getId(), item.getRoomId()) == null)
                    {
                        getContentResolver().insert(HouseListItemProvider.contentUri, itemProvider.toContentValues(item));
                    }
                    else
                    {
                        itemProvider.update2(item);
                    }
                }
                // Reached only when the search returned at least one item and every item has been
                // written.
                SchemeRouter.openScheme("room107://houseGetSubscribes");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 性别
        gender = PrefsStore.getInt2("search_gender");

        if (gender == -1)
        {
            gender = GenderType.MALE_AND_FEMALE.ordinal();
        }
        
        // GenderType converts the stored ordinal back into a toggle position.
        genderToggle.setItemSelected(GenderType.valueOf(gender).getSearchIndex());

        // 出租类型
        rentType = PrefsStore.getInt2("search_rentType");
        
        if (rentType == -1)
        {
            rentType = RentType.BY_ROOM_AND_HOUSE.ordinal();
        }
        // RentType converts the stored value back into a toggle position.
        rentToggle.setItemSelected(RentType.getSearchPosition(rentType));

        // 最低价格
        minPrice = PrefsStore.getInt2("search_minPrice");

        // 最高价格
        maxPrice = PrefsStore.getInt2("search_maxPrice");
        
        // Missing prices fall back to the full range, matching the field defaults of 0 and 10000.
        if (minPrice == -1)
        {
            minPrice = 0;
        }
        
        if (maxPrice == -1)
        {
            maxPrice = 10000;
        }

        // Saved prices go back to slider fractions over the 99 steps used in onOffsetChanged.
        // Example: 2500 → 25/99, 10000 → 1.0. The right one stays above 0, as two zeros read as
        // unset.
        priceToggle.setFractions(Float.valueOf(minPrice) / 100 / 99, Math.max((Float.valueOf(maxPrice) - 100) / 100 / 99, Float.MIN_VALUE));

        // Run again on every resume, after the controls have been set from the saved filter.
        adjustLayoutHeights();
    }

    /*****************************************实现系统方法结束**************************************************/

}
