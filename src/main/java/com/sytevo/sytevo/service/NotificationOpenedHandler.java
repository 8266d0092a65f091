/*
 * OneSignal callback for a notification the user taps; it reads the tap's action type, the
 * payload's extra JSON data and its launch URL into local variables.
 */
package com.sytevo.sytevo.service;

import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class NotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {

    // This fires when a notification is opened by tapping on it.
    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        OSNotificationAction.ActionType actionType = result.action.type;
        OSNotificationPayload payload = result.notification.payload;

        JSONObject JSONdata = payload.additionalData;
        String launchURL = payload.launchURL;
    }
}
