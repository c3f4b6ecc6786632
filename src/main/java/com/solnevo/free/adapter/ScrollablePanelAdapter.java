/*
 * Feeds a grid that scrolls both ways from a list of string rows. Row 0 and column 0 are headers,
 * so the grid is one larger than the data in each direction, and data cell (r, c) shows
 * execlList[r-1][c-1]. getItemViewType picks a cell kind from the coordinates, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills the single text view through one of
 * three setters. Both lists are stored by reference through their setters, and the adapter
 * triggers no refresh of its own.
 */
package com.solnevo.free.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kelin.scrollablepanel.library.PanelAdapter;
import com.solnevo.free.R;
import com.solnevo.free.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ScrollablePanelAdapter extends PanelAdapter {

    private static final int TITLE_TYPE = 4;
    private static final int ROOM_TYPE = 0;
    private static final int DATE_TYPE = 1;
    private static final int ORDER_TYPE = 2;
    private List<List<String>> execlList = new ArrayList<>();
    private List<String> dateList = new ArrayList<>();

    @Override
    public int getRowCount() {
        // The extra row is the header row 0.
        return execlList.size()+1 ;
    }

    @Override
    public int getColumnCount() {
        LogUtils.i("size=" + execlList.size());
        LogUtils.i("size=" + execlList.get(0).size());
        // The column count comes from the first row only, plus one for the row-header column;
        // cells past the end of a shorter row are blanked in setOrderView.
        return execlList.get(0).size()+1;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int row, int column) {
        // TITLE_TYPE, the corner cell, has no case here, so its holder shows only what its
        // inflated layout holds.
        switch (getItemViewType(row, column)) {
            case ROOM_TYPE:
                setRoomView(row, (DateViewHolder) holder);
                break;
            case DATE_TYPE:
                setDateView(column, (DateViewHolder) holder);
                break;
            case ORDER_TYPE:
                setOrderView(row, column, (DateViewHolder) holder);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            // default shares the ORDER_TYPE branch, so any unknown view type gets the plain text
            // layout.
            default:
            case ORDER_TYPE:
                return new DateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_itemtext, parent, false));
            case ROOM_TYPE:
                return new DateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_itemtitle, parent, false));
            case DATE_TYPE:
                return new DateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_itemline, parent, false));
            case TITLE_TYPE:
                return new DateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_itemtitle, parent, false));
        }
    }

    private void setDateView(int column, DateViewHolder holder) {
        // Column c reads dateList[c-1]. When that entry is missing or empty, the header falls back
        // to the column number, so column 3 shows 3列.
        if (dateList!=null&&column-1<dateList.size()&&!TextUtils.isEmpty(dateList.get(column-1))){
            holder.tvContext.setText(dateList.get(column-1));
        }else {
            holder.tvContext.setText(column + "列");
        }
    }

    private void setRoomView(int row, DateViewHolder holder) {
        // Row headers show only the row number, such as 2行 for row 2, and no data.
        holder.tvContext.setText(row + "行");
    }

    private void setOrderView(int row, int column, DateViewHolder holder) {
        // Cells beyond the end of a row, or rows beyond the list, are blank, so a recycled cell
        // keeps no text of another.
        if (execlList.size()>row-1&&execlList.get(row-1).size()>column-1){
            holder.tvContext.setText(execlList.get(row-1).get(column-1));
        }else {
            holder.tvContext.setText("");
        }

    }

    public void setExeclList(List<List<String>> execlList) {
        this.execlList = execlList;
    }
    public void setDateList(List<String> dateList) {
        this.dateList = dateList;
    }
    /**
     * The corner is checked first because it would also match both the column 0 test and the row 0
     * test below.
     */
    @Override
    public int getItemViewType(int row, int column) {

        if (column == 0&&row==0) {
            return TITLE_TYPE;
        }
        if (column == 0) {
            return ROOM_TYPE;
        } else if (row == 0) {
            return DATE_TYPE;
        } else {
            return ORDER_TYPE;
        }
    }

    private static class DateViewHolder extends RecyclerView.ViewHolder {

        public TextView tvContext;

        public DateViewHolder(View view) {
            super(view);
            tvContext = (TextView) view.findViewById(R.id.tv_context);
        }

    }
}
