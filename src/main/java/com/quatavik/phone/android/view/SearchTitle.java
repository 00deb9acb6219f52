/*
 * Builds the search header. It inflates a layout, hooks up click handling both by hand and through
 * ButterKnife, and refreshLabels fills the summary labels from saved search preferences. setMode
 * slides the city and date rows out of sight by animating the top padding to minus their combined
 * height, or brings them back by animating it to zero, and records the mode. Taps on the position,
 * price, gender and rent labels all go to onSearchClick, which opens the house search screen
 * through SchemeRouter.
 */
package com.quatavik.phone.android.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.GenderType;
import com.quatavik.phone.android.bean.RentType;
import unnamed.ViewUtils;
import unnamed.PrefsStore;
import unnamed.SchemeRouter;
import unnamed.TextHelper;
import com.quatavik.phone.android.widget.IconTextView;

public class SearchTitle extends LinearLayout implements View.OnClickListener {

    // 城市容器
    private RelativeLayout cityContainer;
    // 日期选择容器
    private FrameLayout dateContainer;

    // 当前模式
    private int mode = SearchMode.EXPANDED;

    private IconTextView modeButton;
    private TextView positionsText;
    private TextView priceText;
    private IconTextView genderIcon;
    private IconTextView rentIcon;
    private TextView moreText;


    public SearchTitle(Context context) {
        super(context);
        initViews();
    }

    public SearchTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SearchTitle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Each frame replaces the whole padding, so left, right and bottom padding are set to 0 while
     * the top padding moves over 500 ms.
     */
    private void animatePadding(int from, int to) {
        ValueAnimator va = ObjectAnimator.ofInt(from, to);
        int mDuration = 500; //in millis
        va.setDuration(mDuration);
        va.start();
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                final int value = (Integer) (animation.getAnimatedValue());
                SearchTitle.this.setPadding(0, value, 0, 0);
            }
        });
    }

    private void initViews() {
        LayoutInflater infalter = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = infalter.inflate(R.layout.search_title, null);
        // Binds the @OnClick targets found in the inflated layout, so those views must exist
        // there.
        ButterKnife.bind(this, view);
        cityContainer = (RelativeLayout) view.findViewById(R.id.city_container);
        cityContainer.setOnClickListener(this);
        dateContainer = (FrameLayout) view.findViewById(R.id.date_container);
        dateContainer.setOnClickListener(this);
        modeButton = (IconTextView) view.findViewById(R.id.mode);
        modeButton.setOnClickListener(this);
        positionsText = (TextView) view.findViewById(R.id.positions);
        // 点击positionsText 进入搜索界面
        priceText = (TextView) view.findViewById(R.id.price);
        genderIcon = (IconTextView) view.findViewById(R.id.gender);
        rentIcon = (IconTextView) view.findViewById(R.id.rent);
        moreText = (TextView) view.findViewById(R.id.more);
        moreText.setOnClickListener(this);
        // The inflated tree is the only child added here. It was inflated with a null parent, so
        // the layout params of its root are not applied.
        addView(view);

        refreshLabels();
    }

    private int getHeaderHeight() {
        // A measure spec of 0 means UNSPECIFIED with size 0, so each container reports its natural
        // height rather than a height bounded by this view.
        cityContainer.measure(0, 0);
        dateContainer.measure(0, 0);
        int height = cityContainer.getMeasuredHeight() + dateContainer.getMeasuredHeight();
        return height;
    }

    /**
     * 获取模式
     */
    public final int getMode() {
        return mode;
    }

    /**
     * 设置模式
     */
    public final void setMode(int mode) {
        // Collapsing runs from the current top padding, while expanding always starts at the full
        // negative header height. For example, rows of 60 and 40 px give a target of -100 px,
        // which pushes them above the view's top edge. Any other mode value only changes the
        // stored mode.
        if (mode == SearchMode.COLLAPSED) {
            animatePadding(getPaddingTop(), -getHeaderHeight());
        } else if (mode == SearchMode.EXPANDED) {
            animatePadding(-getHeaderHeight(), 0);
        }
        this.mode = mode;
    }

    public final void refreshLabels() {
        String positionString = PrefsStore.getString2("search_positions");
        // Each | separator becomes two spaces, so a|b shows as "a  b".
        positionString = positionString.replaceAll("\\|", "  ");
        positionsText.setText(positionString);

        String priceUnit = ViewUtils.getString(2131034545);
        int minPrice = PrefsStore.getInt2("search_minPrice");
        // The label reads unit, minimum, ~, unit, maximum. Stored values 1000 and 3000 give
        // unit1000~unit3000, which TextHelper then styles as a SpannableString.
        String priceString = priceUnit + minPrice + "~" + priceUnit + PrefsStore.getInt2("search_maxPrice");
        SpannableString priceSpanner = TextHelper.highlightCurrency(priceString);
        priceText.setText(priceSpanner);

        // 性别
        final int gender = PrefsStore.getInt2("search_gender");
        String genderText = "";
        // Codes 1 to 3 each pick a label. Any other value leaves the text empty, so only the icon
        // from GenderType shows.
        switch (gender) {
            case 1:
                genderText = ViewUtils.getString(2131034355);
                break;
            case 2:
                genderText = ViewUtils.getString(2131034269);
                break;
            case 3:
                genderText = ViewUtils.getString(2131034226);
                break;
            default:
                break;
        }
        String genderStr = GenderType.getIcon(gender) + genderText;
        genderIcon.setText(genderStr);

        // 租期
        int rentType = PrefsStore.getInt2("search_rentType");
        String rentStr = "";
        // This works like gender: codes 1 to 3 add a label after the RentType icon string, and any
        // other code shows the icon alone.
        switch (rentType) {
            case 1:
                rentStr = ViewUtils.getString(2131034524);
                break;
            case 2:
                rentStr = ViewUtils.getString(2131034523);
                break;
            case 3:
                rentStr = ViewUtils.getString(2131034522);
                break;
            default:
                break;
        }
        rentIcon.setIcon(RentType.getIconId(rentType) + rentStr);
    }

    /**
     * 事件处理
     */
    @Override
    public void onClick(View v) {
        // Only the mode button is handled here, and it always expands the header again.
        switch (v.getId()) {
            case R.id.mode:
                // 设置模式
                setMode(SearchMode.EXPANDED);
                break;
        }
    }

    /**
     * 跳到搜索界面
     */
    @OnClick({R.id.positions, R.id.price, R.id.gender, R.id.rent})
    public void onSearchClick() {
        SchemeRouter.openScheme("room107://houseSearch");
    }
}
