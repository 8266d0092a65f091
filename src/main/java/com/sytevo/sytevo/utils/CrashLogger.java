package com.sytevo.sytevo.utils;

import android.content.res.Resources;
import android.util.Log;
import android.view.View;

import com.sytevo.sytevo.SyteVo;

/**
 * Breadcrumbs of what the user did and where they went, kept in the log so that a crash can be
 * traced back.
 */
public class CrashLogger {
    private static final String TAG = "CrashLogger";

    public static void logUserAction(String action) {
        Log.i(TAG, "User action: " + action);
    }

    public static void logUserAction(String viewId, String item) {
        Log.i(TAG, "User action: " + viewId + " " + item);
    }

    public static void logUserActionType(String viewId, String text) {
        Log.i(TAG, "User typed in " + viewId + ": " + text);
    }

    public static void cacheUserAction(String action) {
        Log.i(TAG, "Cart cache: " + action);
    }

    public static void navigationCrashLog(String from, String to) {
        Log.i(TAG, "Navigation: " + from + " -> " + to);
    }

    /** The resource name of the view's id, or "no-id". */
    public static String getId(View view) {
        if (view == null || view.getId() == View.NO_ID) {
            return "no-id";
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return String.valueOf(view.getId());
        }
    }

    /** The resource name of a menu item's id. */
    public static String getMenuNameFrom(int itemId) {
        try {
            return SyteVo.context.getResources().getResourceEntryName(itemId);
        } catch (Resources.NotFoundException e) {
            return String.valueOf(itemId);
        }
    }
}
