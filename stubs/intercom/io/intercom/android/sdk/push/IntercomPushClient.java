package io.intercom.android.sdk.push;

import android.app.Application;

import java.util.Map;

/**
 * Stand-in for Intercom's push client (the Intercom SDK is not served). Intercom's pushes carry
 * "receiver": "intercom_sdk"; chat support can't run here, so such a push is dropped and the token
 * is not sent anywhere.
 */
public class IntercomPushClient {
    public boolean isIntercomPush(Map<String, String> message) {
        return message != null && "intercom_sdk".equals(message.get("receiver"));
    }

    public void handlePush(Application application, Map<String, String> message) {
    }

    public void sendTokenToIntercom(Application application, String token) {
    }
}
