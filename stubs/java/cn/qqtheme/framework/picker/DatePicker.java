// Stand-in for the AndroidPicker library's DatePicker (not served by any registry): an
// android.app.AlertDialog with NumberPicker wheels for year, month and (in YEAR_MONTH_DAY mode)
// day, tagged "year", "month" and "day". "确定" hands the wheels' values to the listener as
// zero-padded strings ("2026", "03", "07"); opening and confirming at once gives the selected item
// (or today), kept inside the range.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

public class DatePicker extends DateTimePicker {

    /** Common type of the two listeners; the one set decides which onDatePicked is called. */
    public interface OnDatePickListener {
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnYearMonthPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month);
    }

    private final int mode;
    private int startYear = 1970;
    private int endYear = 2100;
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private OnDatePickListener onDatePickListener;

    public DatePicker(Activity activity, int mode) {
        super(activity);
        this.mode = mode;
        Calendar today = Calendar.getInstance();
        selectedYear = today.get(Calendar.YEAR);
        selectedMonth = today.get(Calendar.MONTH) + 1;
        selectedDay = today.get(Calendar.DAY_OF_MONTH);
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    public void setSelectedItem(int year, int month) {
        selectedYear = year;
        selectedMonth = month;
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.onDatePickListener = listener;
    }

    @Override
    public void show() {
        LinearLayout wheels = new LinearLayout(activity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);

        final NumberPicker yearWheel = wheel("year", startYear, endYear, selectedYear);
        final NumberPicker monthWheel = wheel("month", 1, 12, selectedMonth);
        wheels.addView(yearWheel);
        wheels.addView(monthWheel);
        final NumberPicker dayWheel;
        if (mode == YEAR_MONTH_DAY) {
            int days = daysIn(yearWheel.getValue(), monthWheel.getValue());
            dayWheel = wheel("day", 1, days, selectedDay);
            wheels.addView(dayWheel);
            NumberPicker.OnValueChangeListener monthChanged = new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    dayWheel.setMaxValue(daysIn(yearWheel.getValue(), monthWheel.getValue()));
                }
            };
            yearWheel.setOnValueChangedListener(monthChanged);
            monthWheel.setOnValueChangedListener(monthChanged);
        } else {
            dayWheel = null;
        }

        newDialog()
                .setView(wheels)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int year = yearWheel.getValue();
                        int month = monthWheel.getValue();
                        if (onDatePickListener instanceof OnYearMonthDayPickListener) {
                            int day = dayWheel == null ? 1
                                    : Math.min(dayWheel.getValue(), daysIn(year, month));
                            ((OnYearMonthDayPickListener) onDatePickListener)
                                    .onDatePicked(String.valueOf(year), twoDigits(month), twoDigits(day));
                        } else if (onDatePickListener instanceof OnYearMonthPickListener) {
                            ((OnYearMonthPickListener) onDatePickListener)
                                    .onDatePicked(String.valueOf(year), twoDigits(month));
                        }
                    }
                })
                .show();
    }

    private NumberPicker wheel(String tag, int min, int max, int value) {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setTag(tag);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(Math.max(min, Math.min(max, value)));
        return wheel;
    }

    private static int daysIn(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static String twoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
