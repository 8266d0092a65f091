package com.pusher.pushnotifications.auth;

/** Stand-in for Pusher Beams' TokenProvider: fetches the Beams token for a user. */
public interface TokenProvider {
    String fetchToken(String userId) throws Exception;
}
