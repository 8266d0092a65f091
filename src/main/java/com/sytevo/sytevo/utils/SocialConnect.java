package com.sytevo.sytevo.utils;

/**
 * How an account signs in; the value is sent with social_connect.
 */
public enum SocialConnect {
    FACEBOOK("facebook"),
    APPLE("apple"),
    MANUAL("manual");

    private final String value;

    SocialConnect(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
