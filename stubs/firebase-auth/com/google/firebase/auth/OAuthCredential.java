package com.google.firebase.auth;

/** Stand-in for Firebase's OAuthCredential: a provider credential holding an ID token. */
public abstract class OAuthCredential extends AuthCredential {
    public abstract String getIdToken();
}
