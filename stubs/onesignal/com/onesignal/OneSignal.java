package com.onesignal;

import android.content.Context;

/**
 * Stand-in for the OneSignal 3.x SDK (not served): push can't run here. It holds the app context
 * and the handlers the app gives it; no notification arrives, so they are not called.
 */
public class OneSignal {
    public static Context appContext;

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }
}
