package com.google.firebase.crashlytics;

/** Stand-in for Firebase Crashlytics (not served): crash reporting can't run here; logs are dropped. */
public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
    }
}
