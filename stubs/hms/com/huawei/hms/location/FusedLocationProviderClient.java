package com.huawei.hms.location;

import android.os.Looper;

import com.huawei.hmf.tasks.Task;

/** Stand-in for HMS Location Kit's fused location client. Without HMS every request fails. */
public class FusedLocationProviderClient {
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        return new Task<>();
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        return new Task<>();
    }
}
