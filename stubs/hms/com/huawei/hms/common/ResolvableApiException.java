package com.huawei.hms.common;

import android.app.Activity;
import android.content.IntentSender;

/** Stand-in for HMS's ResolvableApiException. No resolution exists here, so starting one fails. */
public class ResolvableApiException extends ApiException {
    public ResolvableApiException(int statusCode, String message) {
        super(statusCode, message);
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        throw new IntentSender.SendIntentException(getMessage());
    }
}
