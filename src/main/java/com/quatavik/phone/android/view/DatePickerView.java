/*
 * Date selector built from three PickerView wheels for year, month and day, whose selections are
 * numeric strings. Year and month changes call onSelect, which refits the day range to that month
 * and reselects the day; the day wheel has no listener. Both constructors end with setDate on the
 * current time. getSelectedDate and formatDate parse the three selections back into a Calendar or
 * a yyyyMMdd string.
 */
package com.quatavik.phone.android.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.widget.PickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import unnamed.OnSelectListener;

public class DatePickerView extends LinearLayout implements OnSelectListener {
    private PickerView yearPicker;
    private PickerView monthPicker;
    private PickerView dayPicker;
    private int startYear = 2014;
    private int endYear = 2030;
    private Context context;

    public DatePickerView(Context context) {
        super(context);
        this.context = context;
        initViews();
        setDate(Calendar.getInstance());
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        setDate(Calendar.getInstance());
    }

    private void initViews() {
        LayoutInflater.from(this.context).inflate(R.layout.view_date_picker, this);
        this.yearPicker = (PickerView) findViewById(R.id.year_picker);
        this.yearPicker.setNumRange(this.startYear, this.endYear);
        this.yearPicker.setOnSelectListener(this);
        this.monthPicker = (PickerView) findViewById(R.id.month_picker);
        this.monthPicker.setNumRange(1, 12);
        this.monthPicker.setOnSelectListener(this);
        this.dayPicker = (PickerView) findViewById(R.id.day_picker);
        this.dayPicker.setNumRange(1, 31);
    }

    /**
     * Refits the day wheel to the selected year and month, then reselects the day that was
     * showing. Calendar fields 5, 1 and 2 are DAY_OF_MONTH, YEAR and MONTH. The day is set to 1
     * first so the month cannot roll over: on the 31st, setting February would land in March and
     * yield March's 31 days. A leap-year February gives 1 to 29.
     */
    private void updateDays() {
        String day = this.dayPicker.getSelectedItem();
        int year = Integer.valueOf(this.yearPicker.getSelectedItem()).intValue();
        int month = Integer.valueOf(this.monthPicker.getSelectedItem()).intValue();
        Calendar calendar = Calendar.getInstance();
        calendar.set(5, 1);
        calendar.set(1, year);
        // The wheel shows months 1 to 12, but Calendar counts them from 0.
        calendar.set(2, month - 1);
        int minDay = calendar.getActualMinimum(5);
        int maxDay = calendar.getActualMaximum(5);
        this.dayPicker.setNumRange(minDay, maxDay);
        this.dayPicker.setSelectedItem(day);
    }

    /**
     * Only year, month and day are set, so the returned Calendar keeps the current time of day.
     */
    public final Calendar getSelectedDate() {
        int year = Integer.valueOf(this.yearPicker.getSelectedItem()).intValue();
        int month = Integer.valueOf(this.monthPicker.getSelectedItem()).intValue();
        int day = Integer.valueOf(this.dayPicker.getSelectedItem()).intValue();
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(year, month - 1, day);
        return selectedDate;
    }

    @Override
    public final void onSelect(String value) {
        updateDays();
    }

    /**
     * Year and month are selected before updateDays runs, so the day is chosen from its own
     * month's range.
     */
    public final void setDate(Calendar calendar) {
        int year = calendar.get(1);
        this.yearPicker.setSelectedItem(String.valueOf(year));
        int month = calendar.get(2) + 1;
        this.monthPicker.setSelectedItem(String.valueOf(month));
        int day = calendar.get(5);
        updateDays();
        this.dayPicker.setSelectedItem(String.valueOf(day));
    }

    @SuppressLint({"SimpleDateFormat"})
    public final String formatDate() {
        Calendar date = getSelectedDate();
        // yyyyMMdd pads month and day to two digits, so month 3 and day 8 follow the four-digit
        // year as 0308.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        return dateFormat.format(date.getTime());
    }
}
