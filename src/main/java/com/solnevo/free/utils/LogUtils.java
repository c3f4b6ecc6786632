/*
 * Writes info-level log lines under one fixed tag.
 */
package com.solnevo.free.utils;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtils {

    private static final String TAG = "solnevo";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
