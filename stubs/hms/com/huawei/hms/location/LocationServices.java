/*
 * Its clients reach no location service.
 */
package com.huawei.hms.location;

import android.content.Context;

/** Stand-in for HMS Location Kit's entry point. */
public class LocationServices {
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient();
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient();
    }
}
