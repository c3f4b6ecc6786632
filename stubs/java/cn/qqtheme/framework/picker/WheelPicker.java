// Stand-in for the AndroidPicker library's WheelPicker (not served by any registry): the wheel
// styling setters the app's callers use. The values are kept; the Android dialogs keep their own
// look.
package cn.qqtheme.framework.picker;

import android.app.Activity;

public abstract class WheelPicker extends BasePicker {

    protected boolean topLineVisible = true;
    protected float dividerRatio;
    protected int shadowColor;
    protected int shadowAlpha;
    protected int textSize;

    protected WheelPicker(Activity activity) {
        super(activity);
    }

    public void setTopLineVisible(boolean topLineVisible) {
        this.topLineVisible = topLineVisible;
    }

    public void setDividerRatio(float dividerRatio) {
        this.dividerRatio = dividerRatio;
    }

    public void setShadowColor(int color, int alpha) {
        this.shadowColor = color;
        this.shadowAlpha = alpha;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
}
