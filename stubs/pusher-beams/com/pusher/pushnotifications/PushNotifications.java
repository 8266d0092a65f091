package com.pusher.pushnotifications;

import android.content.Context;

import com.pusher.pushnotifications.auth.TokenProvider;

/**
 * Stand-in for Pusher Beams' PushNotifications. The real SDK runs on Firebase Cloud Messaging,
 * which is not served, and push can't run here: starting and stopping change nothing, and setting
 * the user reports that push notifications are not available.
 */
public class PushNotifications {
    public static void start(Context context, String instanceId) {
    }

    public static void stop() {
    }

    public static void clearAllState() {
    }

    public static void setUserId(String userId, TokenProvider tokenProvider, BeamsCallback<Void, PusherCallbackError> callback) {
        callback.onFailure(new PusherCallbackError("Push notifications are not available", null));
    }
}
