package com.sytevo.sytevo.utils;

import android.util.Log;

/**
 * Debug log of the jobs and the cart.
 */
public class AppLog {
    private static final String TAG = "SyteVo";

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
