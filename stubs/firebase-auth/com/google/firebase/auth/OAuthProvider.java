package com.google.firebase.auth;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Firebase's OAuthProvider: a provider id (for example "apple.com") and its scopes. */
public class OAuthProvider {
    private final String providerId;
    /**
     * Kept but never read here: in this stub, FirebaseAuth fails every provider sign-in whatever
     * scopes are set.
     */
    private final List<String> scopes;

    private OAuthProvider(String providerId, List<String> scopes) {
        this.providerId = providerId;
        this.scopes = scopes;
    }

    public static Builder newBuilder(String providerId) {
        return new Builder(providerId);
    }

    public String getProviderId() {
        return providerId;
    }

    public static class Builder {
        private final String providerId;
        private List<String> scopes = new ArrayList<>();

        Builder(String providerId) {
            this.providerId = providerId;
        }

        public Builder setScopes(List<String> scopes) {
            this.scopes = scopes;
            return this;
        }

        public OAuthProvider build() {
            return new OAuthProvider(providerId, scopes);
        }
    }
}
