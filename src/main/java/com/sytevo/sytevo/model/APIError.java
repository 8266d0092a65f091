package com.sytevo.sytevo.model;

/**
 * An error reduced to its status code and the message to show.
 */
public class APIError {

    private final int statusCode;

    private final String message;

    public APIError(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    public String message() {
        return message;
    }
}
