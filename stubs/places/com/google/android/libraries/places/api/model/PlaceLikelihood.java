/*
 * Built here with a public constructor; the Places SDK's PlaceLikelihood is abstract and is made
 * with newInstance.
 */
package com.google.android.libraries.places.api.model;

/** Stand-in for the Places SDK's PlaceLikelihood. */
public class PlaceLikelihood {
    private final Place place;
    private final double likelihood;

    public PlaceLikelihood(Place place, double likelihood) {
        this.place = place;
        this.likelihood = likelihood;
    }

    public Place getPlace() {
        return place;
    }

    public double getLikelihood() {
        return likelihood;
    }
}
