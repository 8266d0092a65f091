package com.huawei.hms.site.api.model;

/** Stand-in for HMS Site Kit's NearbySearchRequest. */
public class NearbySearchRequest {
    private Coordinate location;

    public void setLocation(Coordinate location) {
        this.location = location;
    }
}
