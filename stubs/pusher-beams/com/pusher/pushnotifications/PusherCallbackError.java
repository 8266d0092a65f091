package com.pusher.pushnotifications;

/** Stand-in for Pusher Beams' PusherCallbackError: a message and its cause. */
public class PusherCallbackError {
    private final String message;
    private final Throwable cause;

    public PusherCallbackError(String message, Throwable cause) {
        this.message = message;
        this.cause = cause;
    }

    public String getMessage() {
        return message;
    }

    public Throwable getCause() {
        return cause;
    }
}
