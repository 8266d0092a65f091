package com.google.firebase.iid;

/**
 * Stand-in for Firebase Instance ID (not served). Push can't run here, so there is no FCM token:
 * getToken answers null, as the real one does before a token is issued.
 */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return null;
    }
}
