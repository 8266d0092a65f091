package com.pusher.pushnotifications.auth;

/** Stand-in for Pusher Beams' AuthDataGetter: supplies the auth data for each token request. */
public interface AuthDataGetter {
    AuthData getAuthData();
}
