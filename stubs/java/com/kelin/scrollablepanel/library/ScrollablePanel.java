// Stand-in for the ScrollablePanel library's ScrollablePanel view (not served by any registry): a
// vertical LinearLayout of horizontal rows inside a ScrollView and a HorizontalScrollView. Each
// setPanelAdapter call lays out all getRowCount() x getColumnCount() cells again, header row and
// column included, making each cell with onCreateViewHolder(row, getItemViewType(row, column))
// and filling it with onBindViewHolder(holder, row, column).
package com.kelin.scrollablepanel.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class ScrollablePanel extends FrameLayout {

    private final LinearLayout rows;

    public ScrollablePanel(Context context) {
        this(context, null);
    }

    public ScrollablePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        HorizontalScrollView horizontal = new HorizontalScrollView(context);
        horizontal.addView(rows);
        ScrollView vertical = new ScrollView(context);
        vertical.addView(horizontal);
        addView(vertical, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPanelAdapter(PanelAdapter panelAdapter) {
        rows.removeAllViews();
        if (panelAdapter == null) {
            return;
        }
        int rowCount = panelAdapter.getRowCount();
        int columnCount = panelAdapter.getColumnCount();
        for (int row = 0; row < rowCount; row++) {
            LinearLayout rowView = new LinearLayout(getContext());
            rowView.setOrientation(LinearLayout.HORIZONTAL);
            for (int column = 0; column < columnCount; column++) {
                RecyclerView.ViewHolder holder =
                        panelAdapter.onCreateViewHolder(rowView, panelAdapter.getItemViewType(row, column));
                panelAdapter.onBindViewHolder(holder, row, column);
                rowView.addView(holder.itemView);
            }
            rows.addView(rowView);
        }
    }
}
