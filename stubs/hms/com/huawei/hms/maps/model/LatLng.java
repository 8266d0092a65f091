package com.huawei.hms.maps.model;

/** Stand-in for HMS Map Kit's LatLng. */
public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
