// Stand-in for the ScrollablePanel library's PanelAdapter (not served by any registry): the cell
// grid's size, view types and view holders. Row 0 and column 0 are the headers and are counted in
// getRowCount and getColumnCount.
package com.kelin.scrollablepanel.library;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public abstract class PanelAdapter {

    public abstract int getRowCount();

    public abstract int getColumnCount();

    public abstract int getItemViewType(int row, int column);

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, int row, int column);
}
