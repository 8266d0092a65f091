package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.PlaceLikelihood;

import java.util.List;

/** Stand-in for the Places SDK's FindCurrentPlaceResponse. */
public class FindCurrentPlaceResponse {
    private final List<PlaceLikelihood> placeLikelihoods;

    /**
     * Built here with a public constructor; the SDK's response is abstract and is made with
     * newInstance.
     */
    public FindCurrentPlaceResponse(List<PlaceLikelihood> placeLikelihoods) {
        this.placeLikelihoods = placeLikelihoods;
    }

    public List<PlaceLikelihood> getPlaceLikelihoods() {
        return placeLikelihoods;
    }
}
