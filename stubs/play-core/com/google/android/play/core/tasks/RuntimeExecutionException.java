package com.google.android.play.core.tasks;

/** Stand-in for Play Core's RuntimeExecutionException: getResult of a failed task. */
public class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
