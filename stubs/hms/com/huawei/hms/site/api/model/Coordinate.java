package com.huawei.hms.site.api.model;

/** Stand-in for HMS Site Kit's Coordinate. */
public class Coordinate {
    private final double lat;
    private final double lng;

    public Coordinate(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
