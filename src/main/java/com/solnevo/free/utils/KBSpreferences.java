/*
 * Reads and writes the app's settings in one private SharedPreferences file: the saved login, the
 * typeface, the connected device, and the chosen warehouse, customer and pay type. Keys come from
 * AppConstants. The store is opened once and kept in a static field, and any accessor opens it on
 * first use if initPreferences has not run. A missing int reads as 0. A missing string reads as
 * the empty string, except the typeface, which reads as null. Writes use apply.
 */
package com.solnevo.free.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.solnevo.free.base.AppConstants;
import com.solnevo.free.base.MyApplication;

/**
 * SharedPreferences 存储, 键名见 AppConstants
 */
public class KBSpreferences {

    /**
     * Shared by every accessor; null until initPreferences or the first prefs() call.
     */
    private static SharedPreferences preferences;

    public static void initPreferences(Context context) {
        // The application context is used rather than the caller's, so the static field does not
        // keep an Activity alive.
        if (preferences == null)
            preferences = context.getApplicationContext().getSharedPreferences("kbs_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Lets accessors work before initPreferences is called, provided MyApplication can supply a
     * context.
     */
    private static SharedPreferences prefs() {
        if (preferences == null)
            initPreferences(MyApplication.getAppContext());
        return preferences;
    }

    private static int getInt(String key) {
        // A stored 0 and an unset key read the same.
        return prefs().getInt(key, 0);
    }

    private static String getString(String key) {
        return prefs().getString(key, "");
    }

    private static void putInt(String key, int value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after still sees the new value.
        prefs().edit().putInt(key, value).apply();
    }

    private static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static int getUserSave() { return getInt(AppConstants.USER_SAVE); }
    public static void setUserSave(int save) { putInt(AppConstants.USER_SAVE, save); }
    public static String getUserNum() { return getString(AppConstants.USER_NUM); }
    public static void setUserNum(String num) { putString(AppConstants.USER_NUM, num); }
    public static String getUserPwd() { return getString(AppConstants.USER_PWD); }
    public static void setUserPwd(String pwd) { putString(AppConstants.USER_PWD, pwd); }

    /**
     * Defaults to null, unlike the other strings, so callers can tell "never set" from an empty
     * value.
     */
    public static String getTypeface() { return prefs().getString(AppConstants.TYPEFACE, null); }
    public static void setTypeface(String typeface) { putString(AppConstants.TYPEFACE, typeface); }

    public static void setDeviceName(String name) { putString(AppConstants.DEVICE_NAME, name); }
    public static String getDeviceMac() { return getString(AppConstants.DEVICE_MAC); }
    public static void setDeviceMac(String mac) { putString(AppConstants.DEVICE_MAC, mac); }
    public static int getDeviceType() { return getInt(AppConstants.DEVICE_TYPE); }
    public static void setDeviceType(int type) { putInt(AppConstants.DEVICE_TYPE, type); }

    public static int getWarehouseId() { return getInt(AppConstants.WAREHOUSE_ID); }
    public static void setWarehouseId(int id) { putInt(AppConstants.WAREHOUSE_ID, id); }
    public static String getWarehouseName() { return getString(AppConstants.WAREHOUSE_NAME); }
    public static void setWarehouseName(String name) { putString(AppConstants.WAREHOUSE_NAME, name); }
    public static int getCustomerId() { return getInt(AppConstants.CUSTOMER_ID); }
    public static void setCustomerId(int id) { putInt(AppConstants.CUSTOMER_ID, id); }
    public static String getCustomerName() { return getString(AppConstants.CUSTOMER_NAME); }
    public static void setCustomerName(String name) { putString(AppConstants.CUSTOMER_NAME, name); }
    public static int getPayTypeId() { return getInt(AppConstants.PAYTYPE_ID); }
    public static void setPayTypeId(int id) { putInt(AppConstants.PAYTYPE_ID, id); }
    public static String getPayTypeName() { return getString(AppConstants.PAYTYPE_NAME); }
    public static void setPayTypeName(String name) { putString(AppConstants.PAYTYPE_NAME, name); }
}
