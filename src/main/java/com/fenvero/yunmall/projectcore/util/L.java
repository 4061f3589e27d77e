/*
 * Writes debug and info lines to the Android log under one fixed tag.
 */
package com.fenvero.yunmall.projectcore.util;

import android.util.Log;

/**
 * Log shorthand with the app's tag.
 */
public class L {
    private static final String TAG = "xiaopai";

    public static void d(String msg) {
        // String.valueOf logs a null message as the text "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
