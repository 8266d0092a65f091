package com.sytevo.sytevo.service;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * Event bus for the app, based on Otto. {@link #postOnMain(Object)} delivers
 * events on the main thread (UI Thread).
 */
public class EventBus extends Bus {
    public final Handler handler =
            new Handler(Looper.getMainLooper());

    public EventBus() {
        super();
    }

    public EventBus(ThreadEnforcer enforcer) {
        super(enforcer);
    }

    private void postOnBus(final Object event) {
        super.post(event);
    }

    /**
     * Events posted on the main thread are delivered immediately. Events from other threads are
     * queued to the main looper, so subscribers always run on the UI thread, and the caller
     * returns before delivery.
     */
    public void postOnMain(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            handler.post(() -> postLater(event));
        }
    }

    private void postLater(final Object event) {
        postOnBus(event);
    }
}
