/*
 * Shows short or long toasts from any thread, using the application context. A call on the main
 * thread shows at once. A call from another thread is posted to the main looper, because a Toast
 * needs a thread with a Looper.
 */
package com.solnevo.free.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.solnevo.free.base.MyApplication;

/**
 * Toast工具类, 可在任意线程调用
 */
public class ToastUtils {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void shortToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void longToast(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(final String msg, final int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MyApplication.getAppContext(), msg, duration).show();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MyApplication.getAppContext(), msg, duration).show();
                }
            });
        }
    }
}
