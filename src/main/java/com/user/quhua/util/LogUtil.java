/*
 * Writes debug and info lines to the platform log under one fixed tag.
 */
package com.user.quhua.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "quhua";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
