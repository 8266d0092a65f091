package com.appsflyer;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the AppsFlyer SDK (not served). Attribution can't run here: events are dropped,
 * and the conversion listener is kept but never called, as for an install AppsFlyer has no data on.
 */
public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private AppsFlyerConversionListener conversionListener;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void sendPushNotificationData(Activity activity) {
    }

    public void registerConversionListener(Context context, AppsFlyerConversionListener listener) {
        this.conversionListener = listener;
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
    }

    public void updateServerUninstallToken(Context context, String token) {
    }
}
