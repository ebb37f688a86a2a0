/*
 * Shows a bottom sheet dialog with number wheels for a date (year, month and optionally day) or a
 * time of day (hour and minute), and hands the chosen moment to a listener when confirm is tapped.
 * The constructor builds everything through initView, which sets the wheel ranges, hides the
 * wheels the Type does not use and fills them from the current time. The day wheel's upper bound
 * is not fixed: updateDayRange recomputes it from the year and month wheels whenever either
 * changes and before any day is set. getTime reads only the wheels that are shown, so the hidden
 * wheels' values never reach the listener.
 */
package com.garreria.zjrnewapp.view.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择器：底部弹出，按Type显示年、月、日或时、分的滚轮，确定后回调所选时间
 */
public class TimePickerView extends Dialog {

    /**
     * Which wheels are shown.
     */
    public enum Type {
        /**
         * YEAR_MONTH_DAY shows year, month and day; YEAR_MONTH hides the day; HOURS_MINS shows
         * only hour and minute.
         */
        YEAR_MONTH_DAY, YEAR_MONTH, HOURS_MINS
    }

    /**
     * Bounds of the year wheel, inclusive on both ends.
     */
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    private final Type type;
    private TextView titleText;
    /**
     * The month wheel holds 1 to 12, so Calendar's 0-based month is always shifted by one on the
     * way in and out.
     */
    private NumberPicker yearPicker, monthPicker, dayPicker, hourPicker, minutePicker;
    private OnTimeSelectListener timeSelectListener;

    public TimePickerView(Context context, Type type) {
        super(context, R.style.dialog_default);
        this.type = type;
        initView(context);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.view_time_picker, null);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.popwindow_down_anim_style);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        titleText = (TextView) view.findViewById(R.id.txt_title);
        yearPicker = (NumberPicker) view.findViewById(R.id.picker_year);
        monthPicker = (NumberPicker) view.findViewById(R.id.picker_month);
        dayPicker = (NumberPicker) view.findViewById(R.id.picker_day);
        hourPicker = (NumberPicker) view.findViewById(R.id.picker_hour);
        minutePicker = (NumberPicker) view.findViewById(R.id.picker_minute);

        yearPicker.setMinValue(START_YEAR);
        yearPicker.setMaxValue(END_YEAR);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        dayPicker.setMinValue(1);
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        // Pads single digits so hours and minutes line up, e.g. 5 shows as "05" and 12 stays "12".
        NumberPicker.Formatter twoDigits = new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return value < 10 ? "0" + value : String.valueOf(value);
            }
        };
        hourPicker.setFormatter(twoDigits);
        minutePicker.setFormatter(twoDigits);

        // The day wheel follows the month's length, e.g. February 2024 offers 1 to 29.
        NumberPicker.OnValueChangeListener monthChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDayRange();
            }
        };
        // Listens on the year as well as the month because a year change alone can change
        // February, e.g. moving from 2024 to 2023 drops the day wheel's maximum from 29 to 28.
        yearPicker.setOnValueChangedListener(monthChange);
        monthPicker.setOnValueChangedListener(monthChange);

        // Every Type except HOURS_MINS is a date type, so year and month show exactly when the
        // hour and minute wheels are hidden.
        boolean showDate = type != Type.HOURS_MINS;
        yearPicker.setVisibility(showDate ? View.VISIBLE : View.GONE);
        monthPicker.setVisibility(showDate ? View.VISIBLE : View.GONE);
        dayPicker.setVisibility(type == Type.YEAR_MONTH_DAY ? View.VISIBLE : View.GONE);
        hourPicker.setVisibility(showDate ? View.GONE : View.VISIBLE);
        minutePicker.setVisibility(showDate ? View.GONE : View.VISIBLE);

        // Starts every wheel at now; this runs after the ranges are set so the values fall inside
        // them.
        setTime(new Date());

        view.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.txt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, and the wheels are read only after, to build the
                // Date passed to the listener; with no listener the choice is simply dropped.
                dismiss();
                if (timeSelectListener != null) {
                    timeSelectListener.onTimeSelect(getTime());
                }
            }
        });
    }

    /**
     * Writes into the layout's own title view instead of the window title that Dialog would
     * otherwise set.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleText.setText(title);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.timeSelectListener = listener;
    }

    /**
     * The day range is refreshed between setting the month and setting the day, so the day wheel's
     * upper bound matches the given month before the day goes in.
     */
    private void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        yearPicker.setValue(calendar.get(Calendar.YEAR));
        monthPicker.setValue(calendar.get(Calendar.MONTH) + 1);
        updateDayRange();
        dayPicker.setValue(calendar.get(Calendar.DAY_OF_MONTH));
        hourPicker.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        minutePicker.setValue(calendar.get(Calendar.MINUTE));
    }

    /**
     * Clearing the Calendar before setting year, month and day 1 leaves no time fields from now
     * behind; getActualMaximum then gives the month's length, e.g. year 2023 and month wheel 4
     * (Calendar month 3) give 30.
     */
    private void updateDayRange() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * Only the shown wheels count: a date type gives midnight of the chosen day (the 1st for
     * YEAR_MONTH), HOURS_MINS gives today at the chosen hour and minute. Seconds are 0.
     */
    private Date getTime() {
        Calendar calendar = Calendar.getInstance();
        // Seconds and milliseconds of now are zeroed here; the date branch also zeroes hour and
        // minute through its five-argument set.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (type == Type.HOURS_MINS) {
            calendar.set(Calendar.HOUR_OF_DAY, hourPicker.getValue());
            calendar.set(Calendar.MINUTE, minutePicker.getValue());
        } else {
            // YEAR_MONTH has no day wheel, so the 1st is used instead of whatever the hidden wheel
            // holds.
            int day = type == Type.YEAR_MONTH_DAY ? dayPicker.getValue() : 1;
            calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, day, 0, 0);
        }
        return calendar.getTime();
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}
