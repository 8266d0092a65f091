package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Analytics' Tracker (play-services-analytics-impl is not served). It keeps the
 * fields set on it and drops the hits: analytics can't run here.
 */
public class Tracker {
    private final Map<String, String> fields = new HashMap<>();

    /** As in the library, only GoogleAnalytics.newTracker makes one. */
    Tracker() {
    }

    public void setScreenName(String screenName) {
        fields.put("&cd", screenName);
    }

    public void set(String key, String value) {
        fields.put(key, value);
    }

    public void send(Map<String, String> hit) {
    }
}
