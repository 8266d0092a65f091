package com.sytevo.sytevo.utils;

/**
 * Fixed values shared by the screens.
 */
public class Constant {
    /** Where a map opens when the phone's location is unknown: Metro Manila. */
    private static final double DEFAULT_LATITUDE = 14.5995;
    private static final double DEFAULT_LONGITUDE = 120.9842;

    public static final com.google.android.gms.maps.model.LatLng GMS_DEFAULT_CENTER =
            new com.google.android.gms.maps.model.LatLng(DEFAULT_LATITUDE, DEFAULT_LONGITUDE);

    public static final com.huawei.hms.maps.model.LatLng HMS_DEFAULT_CENTER =
            new com.huawei.hms.maps.model.LatLng(DEFAULT_LATITUDE, DEFAULT_LONGITUDE);
}
