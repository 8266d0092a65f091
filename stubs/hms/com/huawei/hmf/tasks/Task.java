package com.huawei.hmf.tasks;

import com.huawei.hms.common.ApiException;

/**
 * Stand-in for HMS's Task. HMS is not available here, so every task has already failed with an
 * ApiException (status 1, service missing); failure listeners are called at once.
 */
public class Task<TResult> {
    private final Exception exception = new ApiException(1, "HMS Core is not available");

    public Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        listener.onFailure(exception);
        return this;
    }
}
