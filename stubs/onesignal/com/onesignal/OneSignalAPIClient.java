package com.onesignal;

import org.json.JSONObject;

/** Stand-in for OneSignal's REST client interface. */
public interface OneSignalAPIClient {
    void post(String url, JSONObject jsonBody, OneSignalApiResponseHandler responseHandler);
}
