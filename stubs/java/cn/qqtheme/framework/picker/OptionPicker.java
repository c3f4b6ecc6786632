// Stand-in for the AndroidPicker library's OptionPicker (not served by any registry): an
// android.app.AlertDialog with a single-choice list of the options. Tapping an item selects it,
// "确定" hands the selected index and text to the listener; the selected index (or 0 when it is
// out of range) is checked when the dialog opens.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.content.DialogInterface;

import java.util.List;

public class OptionPicker extends WheelPicker {

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    private final String[] items;
    private int selectedIndex;
    private OnOptionPickListener onOptionPickListener;

    public OptionPicker(Activity activity, String[] items) {
        super(activity);
        this.items = items;
    }

    public OptionPicker(Activity activity, List<String> items) {
        this(activity, items.toArray(new String[0]));
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.onOptionPickListener = listener;
    }

    @Override
    public void show() {
        final int[] checked = {selectedIndex >= 0 && selectedIndex < items.length ? selectedIndex : 0};
        newDialog()
                .setSingleChoiceItems(items, checked[0], new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checked[0] = which;
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onOptionPickListener != null && items.length > 0) {
                            onOptionPickListener.onOptionPicked(checked[0], items[checked[0]]);
                        }
                    }
                })
                .show();
    }
}
