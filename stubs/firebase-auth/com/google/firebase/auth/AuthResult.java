package com.google.firebase.auth;

/** Stand-in for Firebase's AuthResult: the signed-in user and the credential used. */
public interface AuthResult {
    FirebaseUser getUser();

    AuthCredential getCredential();
}
