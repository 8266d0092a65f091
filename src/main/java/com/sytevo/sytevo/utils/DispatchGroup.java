package com.sytevo.sytevo.utils;

/**
 * Waits for a group of requests: enter() before each, leave() when each answers, and the task
 * given to notify runs once all have left (at once if none is pending).
 */
public class DispatchGroup {
    private int count = 0;
    private Runnable task;

    public synchronized void enter() {
        count++;
    }

    public synchronized void leave() {
        count--;
        runIfDone();
    }

    public synchronized void notify(Runnable task) {
        this.task = task;
        runIfDone();
    }

    private void runIfDone() {
        if (count <= 0 && task != null) {
            Runnable pending = task;
            task = null;
            pending.run();
        }
    }
}
