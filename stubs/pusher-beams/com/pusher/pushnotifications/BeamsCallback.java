package com.pusher.pushnotifications;

/** Stand-in for Pusher Beams' BeamsCallback. */
public interface BeamsCallback<T, E> {
    void onSuccess(T... values);

    void onFailure(E error);
}
