/*
 * Lets the user pick a printer model and a paired Bluetooth device, then opens a connection
 * through one of two print managers, chosen by the model. The model is held in deviceType as 0 for
 * none, 1 for the first picker entry and 2 for the second. Each manager reports back through
 * success and failure callbacks that update the current-device panel. On success the device and
 * model go on the application object and into preferences, which initData later reads to restore
 * the panel or reconnect. The device list holds only bonded devices of the imaging major class and
 * is rebuilt on pull-to-refresh.
 */
package com.solnevo.free.activity.print;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.solnevo.free.R;
import com.solnevo.free.adapter.BlueToothDeviceAdapter;
import com.solnevo.free.adapter.DividerRecycler;
import com.solnevo.free.base.BaseActivity;
import com.solnevo.free.manaer.Q00PrintManager;
import com.solnevo.free.manaer.Q80PrintManager;
import com.solnevo.free.utils.KBSpreferences;
import com.solnevo.free.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BlueToothActivity extends BaseActivity {

    @BindView(R.id.tb_head)
    Toolbar tbHead;
    @BindView(R.id.tv_device_type)
    TextView tvDeviceType;
    @BindView(R.id.tv_nulldevice)
    TextView tvNulldevice;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mac)
    TextView tvMac;
    @BindView(R.id.rl_nowdevice)
    RelativeLayout rlNowdevice;
    @BindView(R.id.tv_nulldevices)
    TextView tvNulldevices;
    @BindView(R.id.rv_devices)
    RecyclerView rvDevices;
    @BindView(R.id.sl_bluetooth)
    SwipeRefreshLayout slBluetooth;
    /**
     * Picker labels; entry i matches deviceType i + 1, and initData maps deviceType back to an
     * entry with the same offset.
     */
    private List<String> deviceTypeList;
    /**
     * Paired imaging devices handed to the adapter; item clicks index into this list by position,
     * so it must keep the same order as the adapter's rows.
     */
    private List<BluetoothDevice> alreadyBlueList;
    /**
     * 0 means no model is chosen; 1 makes connectDevice use the Q00 manager and 2 the Q80 manager.
     */
    private int deviceType;
    private BlueToothDeviceAdapter adapter;
    private Q00PrintManager q00PrintManager;
    private Q80PrintManager q80PrintfManager;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Device being connected or last connected; the success callbacks read its name and address,
     * so it must be set before connectDevice runs.
     */
    private BluetoothDevice bluetoothDevice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bluetooth;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Uses adapter and both managers, which initData creates, so it has to run after initData.
     */
    @Override
    protected void initView() {
        setSupportActionBar(tbHead);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        rvDevices.setLayoutManager(new LinearLayoutManager(this));
        rvDevices.addItemDecoration(new DividerRecycler(this, LinearLayoutManager.VERTICAL));
        rvDevices.setAdapter(adapter);
        rvDevices.setNestedScrollingEnabled(false);
        //q80链接成功回调
        q80PrintfManager.setConnectSuccess(new Q80PrintManager.ConnectSuccess() {
            @Override
            public void success() {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                application.setBluetoothDevice(bluetoothDevice);
                tvNulldevice.setVisibility(View.GONE);
                rlNowdevice.setVisibility(View.VISIBLE);
                tvName.setText(bluetoothDevice.getName());
                tvMac.setText(bluetoothDevice.getAddress());
                application.setDeviceType(deviceType);
                KBSpreferences.setDeviceName(bluetoothDevice.getName());
                KBSpreferences.setDeviceMac(bluetoothDevice.getAddress());
                KBSpreferences.setDeviceType(deviceType);
            }
        });
        //q00链接成功回调
        q00PrintManager.setConnectSuccess(new Q00PrintManager.ConnectSuccess() {
            @Override
            public void success() {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                ToastUtils.shortToast("打印机连接成功");
                tvNulldevice.setVisibility(View.GONE);
                rlNowdevice.setVisibility(View.VISIBLE);
                tvName.setText(bluetoothDevice.getName());
                tvMac.setText(bluetoothDevice.getAddress());
                application.setBluetoothDevice(bluetoothDevice);
                application.setDeviceType(deviceType);
                KBSpreferences.setDeviceName(bluetoothDevice.getName());
                KBSpreferences.setDeviceMac(bluetoothDevice.getAddress());
                KBSpreferences.setDeviceType(deviceType);
            }
        });
        //q00连接失败回调
        q00PrintManager.setConnectFailed(new Q00PrintManager.ConnectFailed() {
            @Override
            public void failed() {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                ToastUtils.shortToast("打印机连接失败");
                tvNulldevice.setVisibility(View.VISIBLE);
                rlNowdevice.setVisibility(View.GONE);
                tvName.setText("");
                tvMac.setText("");
                application.setBluetoothDevice(null);
                application.setDeviceType(0);
            }
        });
        //q80连接失败回调
        q80PrintfManager.setConnectFailed(new Q80PrintManager.ConnectFailed() {
            @Override
            public void failed() {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                ToastUtils.shortToast("打印机连接失败");
                tvNulldevice.setVisibility(View.VISIBLE);
                rlNowdevice.setVisibility(View.GONE);
                tvName.setText("");
                tvMac.setText("");
                application.setBluetoothDevice(null);
                application.setDeviceType(0);
            }
        });
        //刷新列表
        slBluetooth.setColorSchemeResources(R.color.sl1, R.color.sl2, R.color.sl3, R.color.sl4);
        slBluetooth.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Cleared first so that judge's duplicate check compares only against devices
                // found in this pass.
                alreadyBlueList.clear();
                for (BluetoothDevice d : mBluetoothAdapter.getBondedDevices()) {
                    if (judge(d, alreadyBlueList)) {
                        continue;
                    }
                    alreadyBlueList.add(d);
                }
                if (alreadyBlueList.size() > 0) {
                    tvNulldevices.setVisibility(View.GONE);
                    rvDevices.setVisibility(View.VISIBLE);
                }
                adapter.setDatas(alreadyBlueList);
                // The paired set is read at once, so the spinner stops here.
                slBluetooth.setRefreshing(false);
            }
        });
    }

    /**
     * Builds the paired-device list, wires item clicks, then decides what the header shows. A
     * model already on the application is kept only while its manager still reports a live link;
     * with no model there, the model saved in preferences is restored and its saved address
     * reconnected.
     */
    @Override
    protected void initData() {
        alreadyBlueList = new ArrayList<>();
        deviceTypeList = new ArrayList<>();
        deviceTypeList.add("PUQU Q00打印机");
        deviceTypeList.add("PUQU Q80打印机");
        KBSpreferences.initPreferences(this);
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        adapter = new BlueToothDeviceAdapter(this);
        // First fill of the list, done the same way as onRefresh.
        for (BluetoothDevice d : mBluetoothAdapter.getBondedDevices()) {
            if (judge(d, alreadyBlueList)) {
                continue;
            }
            alreadyBlueList.add(d);
        }
        if (alreadyBlueList.size() > 0) {
            tvNulldevices.setVisibility(View.GONE);
            rvDevices.setVisibility(View.VISIBLE);
        }
        adapter.setDatas(alreadyBlueList);
        adapter.setOnClickItemListener(new BlueToothDeviceAdapter.onClickItemListener() {
            @Override
            public void onClick(int p) {
                // A click before any model is chosen only shows a toast, because connectDevice
                // could not pick a manager for deviceType 0.
                if (deviceType == 0) {
                    ToastUtils.shortToast("请选择打印机型号");
                } else {
                    ToastUtils.shortToast("连接打印机，请稍等");
                    bluetoothDevice = alreadyBlueList.get(p);
                    connectDevice();
                }
            }
        });
        deviceType = application.getDeviceType();
        bluetoothDevice = application.getBluetoothDevice();
        q00PrintManager = new Q00PrintManager();
        q80PrintfManager = Q80PrintManager.getInstance(this);
        // With no model on the application, the code falls back to preferences. For example, a
        // saved type 2 and a saved address equal to one listed device's address shows the second
        // picker label, then calls connectDevice, which opens that device through the Q80 manager.
        if (deviceType == 0) {
            deviceType = KBSpreferences.getDeviceType();
            String devicemac = KBSpreferences.getDeviceMac();
            if (deviceType != 0) {
                if (deviceType == 1) {
                    tvDeviceType.setText(deviceTypeList.get(0));
                } else if (deviceType == 2) {
                    tvDeviceType.setText(deviceTypeList.get(1));
                }
                // Only the bonded imaging devices already listed are searched, so a saved printer
                // that is no longer paired is not reconnected.
                for (BluetoothDevice device : alreadyBlueList) {
                    if (device.getAddress().equals(devicemac)) {
                        bluetoothDevice = device;
                        connectDevice();
                        break;
                    }
                }
            } else {
                tvDeviceType.setText("请选择打印机型号");
                return;
            }
        } else if (deviceType == 1) {
            if (bluetoothDevice != null) {
                // If the application holds a device whose Q00 link is down, the model resets to 0,
                // so the user must pick a model again before a device click connects.
                if (!q00PrintManager.isPrinterConnected()) {
                    deviceType = 0;
                    tvDeviceType.setText("请选择打印机型号");
                } else {
                    tvDeviceType.setText(deviceTypeList.get(0));
                    tvNulldevice.setVisibility(View.GONE);
                    rlNowdevice.setVisibility(View.VISIBLE);
                    tvName.setText(bluetoothDevice.getName());
                    tvMac.setText(bluetoothDevice.getAddress());
                }
            }
        } else if (deviceType == 2) {
            if (bluetoothDevice != null) {
                // Applies the same check as above, asked of the Q80 manager.
                if (!q80PrintfManager.isConnect()) {
                    deviceType = 0;
                    tvDeviceType.setText("请选择打印机型号");
                } else {
                    tvDeviceType.setText(deviceTypeList.get(1));
                    tvNulldevice.setVisibility(View.GONE);
                    rlNowdevice.setVisibility(View.VISIBLE);
                    tvName.setText(bluetoothDevice.getName());
                    tvMac.setText(bluetoothDevice.getAddress());
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    // true means the device is skipped: null, already listed, or not an imaging-class device
    private boolean judge(BluetoothDevice device, List<BluetoothDevice> alreadyBlueList) {
        boolean b = false;
        if (device == null) {
            b = true;
        } else if (alreadyBlueList.contains(device)) {
            b = true;
        } else {
            // Devices whose major class is anything other than IMAGING are filtered out, so only
            // those reporting that class reach the list.
            b = device.getBluetoothClass().getMajorDeviceClass() != BluetoothClass.Device.Major.IMAGING;
        }
        return b;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The Q80 manager outlives this screen: it keeps no callback of it.
        q80PrintfManager.setConnectSuccess(null);
        q80PrintfManager.setConnectFailed(null);
    }

    @OnClick({R.id.ll_device_type, R.id.rl_nowdevice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_device_type:
                OptionPicker picker = new OptionPicker(this, deviceTypeList);
                picker.setDividerRatio(0);
                picker.setTopLineVisible(false);
                picker.setTitleText("选择打印机型号");
                picker.setTitleTextColor(Color.WHITE);
                picker.setCancelTextColor(Color.WHITE);
                picker.setSubmitTextColor(Color.WHITE);
                picker.setShadowColor(Color.RED, 40);
                picker.setTopBackgroundColor(getResources().getColor(R.color.colorPrimary));
                // Preselects the second entry whatever the current deviceType is.
                picker.setSelectedIndex(1);
                picker.setTextSize(13);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        tvDeviceType.setText(item.toString());
                        // Maps the picker position to the model code: index 0 gives 1 (Q00) and
                        // index 1 gives 2 (Q80).
                        deviceType = index + 1;
                    }
                });
                picker.show();
                break;
            case R.id.rl_nowdevice:
                // Tapping the current-device panel closes both managers, since the panel does not
                // record which one holds the link.
                q00PrintManager.closePrinter();
                q80PrintfManager.closePrinter();
                break;
        }
    }

    /**
     * Shows the progress dialog that the callbacks dismiss, and closes any open link on both
     * managers so only one printer is connected. It then opens bluetoothDevice through the manager
     * that matches deviceType.
     */
    private void connectDevice() {
        progressDialog.show();
        progressDialog.setMessage("正在连接打印机...");
        q00PrintManager.closePrinter();
        q80PrintfManager.closePrinter();
        if (deviceType == 1) {
            q00PrintManager.openPrinter(bluetoothDevice);
        } else if (deviceType == 2) {
            q80PrintfManager.openPrinter(bluetoothDevice);
        }
    }
}
