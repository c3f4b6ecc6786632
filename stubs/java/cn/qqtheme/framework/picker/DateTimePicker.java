// Stand-in for the AndroidPicker library's DateTimePicker (not served by any registry): only the
// date modes the app's callers pass to DatePicker.
package cn.qqtheme.framework.picker;

import android.app.Activity;

public abstract class DateTimePicker extends WheelPicker {

    /** Year, month and day wheels. */
    public static final int YEAR_MONTH_DAY = 0;
    /** Year and month wheels. */
    public static final int YEAR_MONTH = 1;

    protected DateTimePicker(Activity activity) {
        super(activity);
    }
}
