/*
 * OneSignal callback for each notification received. It copies the payload's fields into local
 * variables and builds a summary string of the notification's id, title and body, then looks up a
 * customkey entry in the payload's extra JSON data.
 */
package com.sytevo.sytevo.service;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class NotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {

    /**
     * @param notification The OSNotification object that has all the properties of the notification that was received.
     */
    @Override
    public void notificationReceived(OSNotification notification) {
        OSNotificationPayload payload = notification.payload;

        JSONObject JSONdata = payload.additionalData;
        String notificationID = payload.notificationID;
        String title = payload.title;
        String body = payload.body;
        String smallIcon = payload.smallIcon;
        String largeIcon = payload.largeIcon;
        String bigPicture = payload.bigPicture;
        String smallIconAccentColor = payload.smallIconAccentColor;
        String sound = payload.sound;
        String ledColor = payload.ledColor;
        int lockScreenVisibility = payload.lockScreenVisibility;
        String groupKey = payload.groupKey;
        String groupMessage = payload.groupMessage;
        String fromProjectNumber = payload.fromProjectNumber;
        String rawPayload = payload.rawPayload;

        String customKey;

        String receivedMessage = "NotificationID received: " + notificationID + "\n Title: " + title + "\n Body: " + body;

        // The customkey lookup happens only when the payload has additional JSON data.
        if (JSONdata != null) {
            // optString with a null fallback yields null when customkey is absent, so the inner
            // branch runs only when the key is present.
            customKey = JSONdata.optString("customkey", null);
            if (customKey != null) {
                String customKeyMessage = "customkey set with value: " + customKey;
            }
        }

    }

}
