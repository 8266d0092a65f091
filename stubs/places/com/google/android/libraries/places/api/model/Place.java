/*
 * Has three fields and one type; the SDK defines many more.
 */
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/** Stand-in for the Places SDK's Place (not served): name, position and types. */
public class Place {
    private final String name;
    private final LatLng latLng;
    private final List<Type> types;

    public Place(String name, LatLng latLng, List<Type> types) {
        this.name = name;
        this.latLng = latLng;
        this.types = types;
    }

    public String getName() {
        return name;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public List<Type> getTypes() {
        return types;
    }

    public enum Field { NAME, TYPES, LAT_LNG }

    public enum Type { STREET_ADDRESS }
}
