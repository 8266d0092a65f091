package com.huawei.hms.site.api.model;

/** Stand-in for HMS Site Kit's Site: name, location and point-of-interest types. */
public class Site {
    private final String name;
    private final Coordinate location;
    private final Poi poi;

    public Site(String name, Coordinate location, Poi poi) {
        this.name = name;
        this.location = location;
        this.poi = poi;
    }

    public String getName() {
        return name;
    }

    public Coordinate getLocation() {
        return location;
    }

    public Poi getPoi() {
        return poi;
    }
}
