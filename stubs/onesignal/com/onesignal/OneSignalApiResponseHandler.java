package com.onesignal;

/** Stand-in for OneSignal's REST response handler. */
public interface OneSignalApiResponseHandler {
    void onSuccess(String response);

    void onFailure(int statusCode, String response, Throwable throwable);
}
