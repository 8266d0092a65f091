package com.google.firebase.iid;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.util.Base64;

import java.security.SecureRandom;

/**
 * Stand-in for Firebase Instance ID (not served; Firebase's servers can't be reached here). The
 * install's token is issued here: made on this machine from random bytes and kept in the app's own
 * SharedPreferences ("firebase-iid"), so it stays the same until the app's data is cleared. As
 * Firebase's start-up does, the app's first start (FirebaseInitProvider calls start) issues it and
 * tells the app's INSTANCE_ID_EVENT service; getToken issues it if it wasn't yet. No push arrives for it.
 */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    static final String INSTANCE_ID_EVENT = "com.google.firebase.INSTANCE_ID_EVENT";

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized String getToken() {
        return token(application());
    }

    /**
     * Firebase's start-up: an install without a token yet is issued one, and the service the app
     * registers for INSTANCE_ID_EVENT is started with that event (it hands it to onTokenRefresh).
     */
    public synchronized void start(Context app) {
        if (kept(app).contains("token")) return;
        token(app);
        Intent event = new Intent(INSTANCE_ID_EVENT).setPackage(app.getPackageName());
        ResolveInfo service = app.getPackageManager().resolveService(event, 0);
        if (service != null) app.startService(event.setClassName(service.serviceInfo.packageName, service.serviceInfo.name));
    }

    private static SharedPreferences kept(Context app) {
        return app.getSharedPreferences("firebase-iid", Context.MODE_PRIVATE);
    }

    private static String token(Context app) {
        SharedPreferences kept = kept(app);
        if (!kept.contains("token")) {
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            kept.edit().putString("token", Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP)).commit();
        }
        return kept.getString("token", null);
    }

    /** The running app, for calls made without a context (the app's getToken). */
    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application to keep the token in", e);
        }
    }
}
