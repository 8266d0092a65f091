package com.sytevo.sytevo.model;

/**
 * Holds an error of any kind (message, Response or Throwable) for AppUtil.getMessageFromError.
 */
public class ErrorResponseWrapper {

    public Object error;

    public ErrorResponseWrapper(Object error) {
        this.error = error;
    }
}
