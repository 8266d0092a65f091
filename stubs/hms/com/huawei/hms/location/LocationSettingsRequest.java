package com.huawei.hms.location;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for HMS Location Kit's LocationSettingsRequest: the requests to check settings for. */
public class LocationSettingsRequest {
    /**
     * Never read: in this stub, SettingsClient fails every check whatever requests it holds.
     */
    private final List<LocationRequest> requests;

    LocationSettingsRequest(List<LocationRequest> requests) {
        this.requests = requests;
    }

    public static class Builder {
        private final List<LocationRequest> requests = new ArrayList<>();

        public Builder addLocationRequest(LocationRequest request) {
            requests.add(request);
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest(requests);
        }
    }
}
