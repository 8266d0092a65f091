package com.pusher.pushnotifications.auth;

/**
 * Stand-in for Pusher Beams' BeamsTokenProvider: the app's auth URL and the getter of its auth
 * data. No token is fetched, since push can't run here.
 */
public class BeamsTokenProvider implements TokenProvider {
    private final String authUrl;
    private final AuthDataGetter authDataGetter;

    public BeamsTokenProvider(String authUrl, AuthDataGetter authDataGetter) {
        this.authUrl = authUrl;
        this.authDataGetter = authDataGetter;
    }

    @Override
    public String fetchToken(String userId) {
        return null;
    }
}
