package com.sytevo.sytevo.job;

/**
 * Whether the call a job made succeeded; carried by the response wrappers the jobs post.
 */
public enum ResponseStatus {
    SUCCESS,
    FAIL
}
