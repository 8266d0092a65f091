package com.google.firebase.auth;

/** Stand-in for Firebase's AuthCredential. */
public abstract class AuthCredential {
    public abstract String getProvider();
}
