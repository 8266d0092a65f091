package com.sytevo.sytevo.job;

/**
 * Outcome carried by the response wrappers that jobs post.
 */
public enum ResponseStatus {
    SUCCESS,
    FAIL
}
