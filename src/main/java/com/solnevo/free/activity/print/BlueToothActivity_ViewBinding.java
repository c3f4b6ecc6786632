/*
 * Binds BlueToothActivity's annotated fields to the views of its layout, and sends clicks on the
 * device-type row and the current-device panel to onViewClicked; unbind undoes both steps.
 */
package com.solnevo.free.activity.print;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevo.free.R;

public class BlueToothActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to detect a second call.
   */
  private BlueToothActivity target;

  private View rlNowdeviceView;

  private View llDeviceTypeView;

  @UiThread
  public BlueToothActivity_ViewBinding(BlueToothActivity target) {
    // With no explicit root, views are looked up under the window's decor view, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlueToothActivity_ViewBinding(final BlueToothActivity target, View source) {
    this.target = target;

    View view;
    target.tbHead = Utils.findRequiredViewAsType(source, R.id.tb_head, "field 'tbHead'", Toolbar.class);
    target.tvDeviceType = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'tvDeviceType'", TextView.class);
    target.tvNulldevice = Utils.findRequiredViewAsType(source, R.id.tv_nulldevice, "field 'tvNulldevice'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMac = Utils.findRequiredViewAsType(source, R.id.tv_mac, "field 'tvMac'", TextView.class);
    // rl_nowdevice is both a field and a click target, so it is found once and then cast; a
    // missing view yields a message naming both uses.
    view = Utils.findRequiredView(source, R.id.rl_nowdevice, "field 'rlNowdevice' and method 'onViewClicked'");
    target.rlNowdevice = Utils.castView(view, R.id.rl_nowdevice, "field 'rlNowdevice'", RelativeLayout.class);
    rlNowdeviceView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a burst of taps
    // gives a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNulldevices = Utils.findRequiredViewAsType(source, R.id.tv_nulldevices, "field 'tvNulldevices'", TextView.class);
    target.rvDevices = Utils.findRequiredViewAsType(source, R.id.rv_devices, "field 'rvDevices'", RecyclerView.class);
    target.slBluetooth = Utils.findRequiredViewAsType(source, R.id.sl_bluetooth, "field 'slBluetooth'", SwipeRefreshLayout.class);
    // ll_device_type has no field, only a click handler; its view is kept so that unbind can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.ll_device_type, "method 'onViewClicked'");
    llDeviceTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BlueToothActivity target = this.target;
    // A second unbind throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbHead = null;
    target.tvDeviceType = null;
    target.tvNulldevice = null;
    target.tvName = null;
    target.tvMac = null;
    target.rlNowdevice = null;
    target.tvNulldevices = null;
    target.rvDevices = null;
    target.slBluetooth = null;

    // Removing the listeners stops the views from holding the activity through these anonymous
    // handlers.
    rlNowdeviceView.setOnClickListener(null);
    rlNowdeviceView = null;
    llDeviceTypeView.setOnClickListener(null);
    llDeviceTypeView = null;
  }
}
