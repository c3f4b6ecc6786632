/*
 * Holds a private copy of BluetoothDevice entries and turns each one into a row showing its name
 * and address. The owner fills it through setDatas and learns of taps through the single listener
 * it registers. Positions handed to that listener index the list last passed to setDatas.
 */
package com.solnevo.free.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnevo.free.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Paired Bluetooth device rows (name and MAC); a tap reports its position.
 */
public class BlueToothDeviceAdapter extends RecyclerView.Adapter<BlueToothDeviceAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<BluetoothDevice> datas;
    private onClickItemListener onClickItemListener;

    /**
     * Replaces any earlier listener; with none set, row taps do nothing.
     */
    public void setOnClickItemListener(BlueToothDeviceAdapter.onClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public BlueToothDeviceAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        datas = new ArrayList<>();
    }

    /**
     * Copies the entries into the adapter's own list and rebinds every row. data must not be null.
     */
    public void setDatas(List<BluetoothDevice> data) {
        // Clearing before adding makes each call a full replacement rather than an append, and the
        // caller's list object is not kept, so later changes to it show only after another
        // setDatas.
        datas.clear();
        datas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_bluetooth, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        BluetoothDevice device = datas.get(position);
        // TextUtils.isEmpty is true for null as well as "", so a device with no name gets a blank
        // field; the else branch also overwrites text left in a recycled holder.
        if (!TextUtils.isEmpty(device.getName())) {
            holder.tvName.setText(device.getName());
        } else {
            holder.tvName.setText("");
        }
        if (!TextUtils.isEmpty(device.getAddress())) {
            holder.tvMac.setText(device.getAddress());
        } else {
            holder.tvMac.setText("");
        }
        // The listener is rebuilt on every bind so the captured position matches this row;
        // notifyDataSetChanged in setDatas rebinds all rows, keeping that position current after a
        // replacement.
        holder.llDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemListener != null) {
                    onClickItemListener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llDevice;
        private TextView tvName;
        private TextView tvMac;

        public ViewHolder(View view) {
            super(view);
            llDevice = (LinearLayout) view.findViewById(R.id.ll_device);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvMac = (TextView) view.findViewById(R.id.tv_mac);
        }
    }

    public interface onClickItemListener {
        void onClick(int position);
    }
}
