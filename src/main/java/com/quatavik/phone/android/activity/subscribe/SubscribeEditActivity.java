/*
 * Screen for editing one subscription, with a position text, a gender picker, a rent type toggle,
 * a two-thumb price range and a room count picker. onLayoutReady fills the pickers and, when the
 * intent carries a Subscribe, restores its values into them. onOffsetChanged keeps minPrice and
 * maxPrice in step with the range control. Tapping the position view opens a search screen with
 * request code 25, and onActivityResult writes its result back. The right title button copies the
 * controls into the Subscribe and passes it to SubscribeManager, and the screen finishes only when
 * a successful UpdateSubscribeData event arrives.
 */
package com.quatavik.phone.android.activity.subscribe;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.activity.BaseActivity;
import com.quatavik.phone.android.bean.ButtonItem;
import com.quatavik.phone.android.bean.GenderType;
import com.quatavik.phone.android.bean.RentType;
import com.quatavik.phone.android.bean.Subscribe;
import com.quatavik.phone.android.net.response.UpdateSubscribeData;
import com.quatavik.phone.android.widget.DoubleToggleButton;
import com.quatavik.phone.android.widget.PickerView;
import com.quatavik.phone.android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.List;

import unnamed.OffsetListener;
import unnamed.RequestManager;
import unnamed.SchemeRouter;
import unnamed.SubscribeManager;
import unnamed.TextHelper;
import unnamed.TitleBarMode;
import unnamed.ViewUtils;

public class SubscribeEditActivity extends BaseActivity implements OffsetListener {
    @Bind(R.id.filter_sv)
    ScrollView mFilterSv;

    @Bind(R.id.text_position)
    TextView mPositionTv;
    @Bind(R.id.text_title)
    TextView mTextTitle;
    @Bind(R.id.text_right)
    TextView mTextRight;

    private List<String> genderItems;
    private PickerView genderPicker;
    private ToggleButton rentTypeToggle;
    private TextView minPriceTv;
    private TextView maxPriceTv;
    private DoubleToggleButton priceRangeToggle;
    private List<String> roomNumberItems;
    private PickerView roomNumberPicker;
    /**
     * Null until an intent extra supplies one; the confirm button creates a new Subscribe if it is
     * still null.
     */
    private Subscribe subscribe;

    /**
     * Price bounds in the units shown on screen, written by onOffsetChanged and by the restore
     * path; the defaults 0 and 10000 are the full range.
     */
    private int minPrice = 0;
    private int maxPrice = 10000;

    @Override
    public final void onOffsetChanged(float leftOffset, float rightOffset) {
        // 拖到最左边到最右边，总共跨越99个位置
        minPrice = Math.round(leftOffset * 99) * 100;
        // Example: leftOffset 0.25 gives round(24.75) = 25, so minPrice is 2500, and rightOffset 1
        // gives 99 * 100 + 100 = 10000. With the +100 the upper bound runs from 100 to 10000,
        // while the lower bound runs from 0 to 9900.
        maxPrice = Math.round(rightOffset * 99) * 100 + 100;
        SpannableString minPriceStr = TextHelper.highlightCurrency(getString(2131100175) + minPrice);
        minPriceTv.setText(minPriceStr);
        // Only the top value, 10000, gets a trailing plus sign, to show that value or more.
        SpannableString maxPriceStr = maxPrice == 10000 ?
                TextHelper.highlightCurrency(getString(2131100175) + maxPrice + "+") :
                TextHelper.highlightCurrency(getString(2131100175) + maxPrice);
        maxPriceTv.setText(maxPriceStr);
    }

    @Override
    public final void onTitleBarClick(View v, TitleBarMode mode) {
        super.onTitleBarClick(v, mode);
        switch (v.getId()) {
            case R.id.text_right: {
                String positionStr = mPositionTv.getText().toString();
                // An empty position blocks saving: a toast is shown and nothing is written to the
                // subscription.
                if (TextUtils.isEmpty(positionStr)) {
                    ViewUtils.showToast(ViewUtils.getString4(2131100026));
                    return;
                }

                // The picker row index maps back to a GenderType through findBySearchIndex, so the
                // order of genderItems built in onLayoutReady must match those search indexes.
                GenderType genderType =
                        GenderType.findBySearchIndex(genderItems.indexOf(genderPicker.getSelectedItem()));
                RentType rentType = RentType.findBySearchPosition(rentTypeToggle.currentIndex);
                // Stored as the row index, from 0 for the first entry (no limit) up to 4 for the
                // last entry, 4+.
                int roomNumber = roomNumberItems.indexOf(roomNumberPicker.getSelectedItem());

                if (subscribe == null) {
                    subscribe = new Subscribe();
                }
                subscribe.setPosition(positionStr);
                // Gender and rent type are stored as enum ordinals; onLayoutReady reads them back
                // through GenderType.valueOf and RentType.getSearchPosition.
                subscribe.setGender(genderType.ordinal());
                subscribe.setMinPrice(minPrice);
                subscribe.setMaxPrice(maxPrice);
                subscribe.setRentType(rentType.ordinal());
                subscribe.setRoomNumber(roomNumber);
                SubscribeManager.getInstance().updateSubscribe(subscribe);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final String getTitleText() {
        return "编辑订阅";
    }

    @Override
    public final void onLayoutReady() {
        SubscribeManager.getInstance();
        mTextTitle.setText("编辑订阅");
        mTextRight.setText("确认");

        // 设置性别选择列表
        genderItems = new ArrayList<String>();
        genderItems.add(GenderType.All.getSearchDes());
        genderItems.add(GenderType.FEMALE.getSearchDes());
        genderItems.add(GenderType.MALE.getSearchDes());
        genderItems.add(GenderType.MALE_AND_FEMALE.getSearchDes());
        genderPicker = (PickerView) findViewById(R.id.picker_gender);
        genderPicker.setData(genderItems);
        // Defaults to the first row, GenderType.All, which the restore step below may override.
        genderPicker.setSelectedIndex(0);

        // 设置房租类型按钮
        List<ButtonItem> rentTypes = new ArrayList<ButtonItem>();
        rentTypes.add(new ButtonItem(getString(2131100151), "e626"));
        rentTypes.add(new ButtonItem(getString(2131100152), "e624"));
        rentTypes.add(new ButtonItem(getString(2131100153), "e625"));
        rentTypeToggle = (ToggleButton) findViewById(R.id.toggle_btn_rent_type);
        rentTypeToggle.setString(rentTypes);

        // 设置房租范围选择
        minPriceTv = (TextView) findViewById(R.id.text_range_start);
        // The range labels start from the text in the layout, passed through highlightCurrency,
        // until onOffsetChanged replaces them.
        String rangeStartStr = minPriceTv.getText().toString();
        SpannableString highlightRangeStart = TextHelper.highlightCurrency(rangeStartStr);
        minPriceTv.setText(highlightRangeStart);

        maxPriceTv = (TextView) findViewById(R.id.text_range_end);
        String rangeEndStr = maxPriceTv.getText().toString();
        SpannableString highlightRangeEnd = TextHelper.highlightCurrency(rangeEndStr);
        maxPriceTv.setText(highlightRangeEnd);

        priceRangeToggle = (DoubleToggleButton) findViewById(R.id.toggle_btn_rent_range);
        // Registers this activity as the listener, so changes to the range arrive in
        // onOffsetChanged.
        priceRangeToggle.setOnValueChangeListener(this);

        // 设置房间个数选择列表
        roomNumberPicker = (PickerView) findViewById(R.id.picker_room_number);
        roomNumberItems = new ArrayList<String>();
        roomNumberItems.add("不限");
        roomNumberItems.add("1");
        roomNumberItems.add("2");
        roomNumberItems.add("3");
        roomNumberItems.add("4+");
        roomNumberPicker.setData(roomNumberItems);
        roomNumberPicker.setSelectedIndex(0);

        mFilterSv = (ScrollView) findViewById(R.id.filter_sv);

        // 展示订阅信息
        Intent intent = getIntent();
        if (intent != null) {
            // The subscription to edit comes as a Serializable extra; without it the form keeps
            // its defaults, and saving creates a new Subscribe.
            subscribe = (Subscribe) intent.getSerializableExtra("subscribe");
            if (subscribe != null) {
                mPositionTv.setText(subscribe.getPosition());
                genderPicker.setSelectedItem(genderItems.get(GenderType.valueOf(subscribe.getGender())
                        .getSearchIndex()));
                rentTypeToggle.setItemSelected(RentType.getSearchPosition(subscribe.getRentType()));

                minPrice = subscribe.getMinPrice();
                maxPrice = subscribe.getMaxPrice();
                // A stored bound of -1 is replaced by the default for that end, 0 below and 10000
                // above, before the range control is positioned.
                if (minPrice == -1) {
                    minPrice = 0;
                }
                if (maxPrice == -1) {
                    maxPrice = 10000;
                }
                // Fractions invert onOffsetChanged's 99 steps, e.g. 2500 gives 25/99. The right
                // one stays above 0, as two zeros read as unset.
                priceRangeToggle.setFractions(Float.valueOf(minPrice) / 100 / 99,
                        Math.max((Float.valueOf(maxPrice) - 100) / 100 / 99, Float.MIN_VALUE));

                int roomNum = subscribe.getRoomNumber();
                // Counts above 4 are clamped to the last row, 4+, so the lookup stays within the
                // five entries.
                roomNum = roomNum > 4 ? 4 : roomNum;
                roomNumberPicker.setSelectedItem(roomNumberItems.get(roomNum));

                mFilterSv.scrollTo(0, 0);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 25 is the request code that onPositionClick passes to openScheme, so this branch
                // handles the position search result.
                case 25: {
                    if (intent != null) {
                        String position = intent.getStringExtra("search_position");
                        // An empty or missing result leaves the current position text unchanged.
                        if (!TextUtils.isEmpty(position)) {
                            mPositionTv.setText(position);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(2130903083);
    }

    /**
     * Only a successful response closes the editor, so after a failed update the form stays open
     * with the user's values.
     */
    public void onEvent(UpdateSubscribeData data) {
        if (RequestManager.isSuccess(data)) {
            finish();
        }
    }

    @OnClick(R.id.text_position)
    public void onPositionClick() {
        SchemeRouter.openScheme(this, "room107://metrosearch", 25);
    }
}
