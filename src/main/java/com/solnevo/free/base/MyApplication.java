/*
 * Process-wide application object holding state shared between screens: the current user, chosen
 * Bluetooth device, paper style, device type and typeface, plus a cached thread pool. onCreate
 * stores the context and instance in static fields and creates the pool, so getAppContext,
 * getInstance and getCachedThreadPool return null until the framework has called it.
 */
package com.solnevo.free.base;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.solnevo.free.bean.PaperStyleBean;
import com.solnevo.free.bean.UserBean;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MyApplication extends Application {

    private static MyApplication instance = null;

    private static Context appContext;

    ExecutorService cachedThreadPool = null;

    public ExecutorService getCachedThreadPool() {
        return cachedThreadPool;
    }

    private BluetoothDevice bluetoothDevice;

    private PaperStyleBean paperStyle;

    /**
     * deviceType stays 0 until setDeviceType is called.
     */
    private int deviceType;

    /**
     * 字体
     */
    private String typeface;

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
    }

    private UserBean user;

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public UserBean getUser() {
        return user;
    }
    public void setUser(UserBean user) {
        this.user = user;
    }
    //启动开始调用
    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        instance = this;
        // A cached pool creates threads on demand and reuses idle ones, ending threads idle for
        // sixty seconds; it sets no upper limit on the number of threads.
        cachedThreadPool = Executors.newCachedThreadPool();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs here, before onCreate, so classes in secondary dex files can be
        // loaded by the time onCreate and later code need them.
        MultiDex.install(base);
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static MyApplication getInstance()  {
        return instance;
    }

    public PaperStyleBean getPaperStyle() {
        return paperStyle;
    }

    public void setPaperStyle(PaperStyleBean paperStyle) {
        this.paperStyle = paperStyle;
    }

    public String getTypeface() {
        return typeface;
    }

    public void setTypeface(String typeface) {
        this.typeface = typeface;
    }

}
