package com.huawei.hms.site.api.model;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for HMS Site Kit's NearbySearchResponse: the sites found. */
public class NearbySearchResponse {
    private final List<Site> sites = new ArrayList<>();

    public List<Site> getSites() {
        return sites;
    }
}
