// Stand-in for the AndroidPicker library's shared picker base (not served by any registry): keeps
// the activity and the top-bar setters the app's callers use. The pickers show plain
// android.app.AlertDialogs, so the colours are kept but not drawn.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;

public abstract class BasePicker {

    protected final Activity activity;
    protected CharSequence titleText;
    protected int titleTextColor;
    protected int cancelTextColor;
    protected int submitTextColor;
    protected int topBackgroundColor;

    protected BasePicker(Activity activity) {
        this.activity = activity;
    }

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
    }

    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    public void setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
    }

    public void setSubmitTextColor(int submitTextColor) {
        this.submitTextColor = submitTextColor;
    }

    public void setTopBackgroundColor(int topBackgroundColor) {
        this.topBackgroundColor = topBackgroundColor;
    }

    /**
     * A dialog builder with the title and a "取消" button that just closes it.
     */
    protected AlertDialog.Builder newDialog() {
        return new AlertDialog.Builder(activity)
                .setTitle(titleText)
                .setNegativeButton("取消", null);
    }

    public abstract void show();
}
