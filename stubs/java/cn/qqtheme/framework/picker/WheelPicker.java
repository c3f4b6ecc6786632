// Stand-in for the AndroidPicker library's WheelPicker (not served by any registry): the wheel
// styling setters the app's callers use. They do nothing: the Android dialogs keep their own
// look.
package cn.qqtheme.framework.picker;

import android.app.Activity;

public abstract class WheelPicker extends BasePicker {

    protected WheelPicker(Activity activity) {
        super(activity);
    }

    public void setTopLineVisible(boolean topLineVisible) {
    }

    public void setDividerRatio(float dividerRatio) {
    }

    public void setShadowColor(int color, int alpha) {
    }

    public void setTextSize(int textSize) {
    }
}
