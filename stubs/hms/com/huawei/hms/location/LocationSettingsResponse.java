package com.huawei.hms.location;

/** Stand-in for HMS Location Kit's LocationSettingsResponse. */
public class LocationSettingsResponse {
}
