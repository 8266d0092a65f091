package com.huawei.hms.location;

/** Stand-in for HMS Location Kit's LocationCallback. */
public abstract class LocationCallback {
    public void onLocationResult(LocationResult locationResult) {
    }
}
