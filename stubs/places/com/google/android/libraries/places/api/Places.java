package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.net.PlacesClient;

/**
 * Stand-in for the Places SDK's entry point (the SDK is not served). Its client has no Places
 * service to ask: every current-place look-up fails, so no place name is found.
 */
public final class Places {
    private Places() {
    }

    public static PlacesClient createClient(Context context) {
        return request -> Tasks.forException(new ApiException(Status.RESULT_INTERNAL_ERROR));
    }
}
