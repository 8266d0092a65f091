package com.huawei.hms.location;

import com.huawei.hmf.tasks.Task;

/** Stand-in for HMS Location Kit's settings client. Without HMS the check fails. */
public class SettingsClient {
    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        return new Task<>();
    }
}
