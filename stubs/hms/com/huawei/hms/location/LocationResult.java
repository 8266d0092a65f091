package com.huawei.hms.location;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for HMS Location Kit's LocationResult: the fixes of one update. */
public class LocationResult {
    private final List<Location> locations;

    public LocationResult(List<Location> locations) {
        this.locations = locations == null ? new ArrayList<>() : locations;
    }

    public List<Location> getLocations() {
        return locations;
    }
}
