package com.google.firebase.auth;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Firebase Authentication (not served). Sign-in can't run here: a provider sign-in
 * fails with "Sign-in with this provider is not available", and no sign-in is ever pending.
 */
public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> getPendingAuthResult() {
        return null;
    }

    public Task<AuthResult> startActivityForSignInWithProvider(Activity activity, OAuthProvider provider) {
        return Tasks.forException(new FirebaseAuthException("ERROR_NOT_AVAILABLE",
                "Sign-in with " + provider.getProviderId() + " is not available"));
    }

    public void signOut() {
    }
}
