// Stand-in for the AndroidPicker library's shared picker base (not served by any registry): keeps
// the activity and the top-bar setters the app's callers use. The pickers show plain
// android.app.AlertDialogs in Android's own look, so the colour setters do nothing.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;

public abstract class BasePicker {

    protected final Activity activity;
    protected CharSequence titleText;

    protected BasePicker(Activity activity) {
        this.activity = activity;
    }

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
    }

    public void setTitleTextColor(int titleTextColor) {
    }

    public void setCancelTextColor(int cancelTextColor) {
    }

    public void setSubmitTextColor(int submitTextColor) {
    }

    public void setTopBackgroundColor(int topBackgroundColor) {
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
