package com.appsflyer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the AppsFlyer SDK (not served). Attribution can't run here: events are dropped, and
 * onConversionDataSuccess is never called, as for an install AppsFlyer has no data on. When the
 * listener is registered for an activity opened by a link, the listener's onAppOpenAttribution gets
 * that link's query parameters and the link (key "link") once, on the main thread, as the SDK
 * reports a direct deep link.
 */
public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private AppsFlyerConversionListener conversionListener;
    private Intent attributedIntent;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void sendPushNotificationData(Activity activity) {
    }

    public void registerConversionListener(Context context, AppsFlyerConversionListener listener) {
        this.conversionListener = listener;
        Intent intent = context instanceof Activity ? ((Activity) context).getIntent() : null;
        if (intent == null || intent.getData() == null || intent == attributedIntent) return;
        attributedIntent = intent;
        Uri link = intent.getData();
        Map<String, String> data = new HashMap<>();
        for (String name : link.getQueryParameterNames()) data.put(name, link.getQueryParameter(name));
        data.put("link", link.toString());
        new Handler(Looper.getMainLooper()).post(() -> listener.onAppOpenAttribution(data));
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
    }

    public void updateServerUninstallToken(Context context, String token) {
    }
}
