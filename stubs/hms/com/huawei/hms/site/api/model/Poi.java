package com.huawei.hms.site.api.model;

/** Stand-in for HMS Site Kit's Poi. */
public class Poi {
    private final String[] poiTypes;

    public Poi(String[] poiTypes) {
        this.poiTypes = poiTypes;
    }

    public String[] getPoiTypes() {
        return poiTypes;
    }
}
