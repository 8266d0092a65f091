package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

/**
 * Stand-in for Firebase Instance ID (not served; Firebase's servers can't be reached here). getToken
 * issues this install's token itself: made on this machine from random bytes at the first call and
 * kept in the app's own SharedPreferences ("firebase-iid"), so it stays the same until the app's data
 * is cleared. No push arrives for it.
 */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized String getToken() {
        SharedPreferences kept = application().getSharedPreferences("firebase-iid", Context.MODE_PRIVATE);
        if (!kept.contains("token")) {
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            kept.edit().putString("token", Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP)).commit();
        }
        return kept.getString("token", null);
    }

    /** The app (Firebase has it from its start-up provider, which this stand-in lacks). */
    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application to keep the token in", e);
        }
    }
}
