package com.appsflyer;

/** Stand-in for AppsFlyer's predefined event names (the ones the app uses). */
public interface AFInAppEventType {
    String LOGIN = "af_login";
}
