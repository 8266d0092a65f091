package com.huawei.hms.site.api.model;

/** Stand-in for HMS Site Kit's LocationType (the values the app reads). */
public enum LocationType {
    STREET_ADDRESS("STREET_ADDRESS");

    private final String name;

    LocationType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
