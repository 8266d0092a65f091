package com.google.firebase.auth;

/** Stand-in for Firebase's FirebaseUser: the profile fields the app reads. */
public abstract class FirebaseUser {
    public abstract String getUid();

    public abstract String getEmail();

    public abstract String getDisplayName();

    public abstract String getPhoneNumber();
}
