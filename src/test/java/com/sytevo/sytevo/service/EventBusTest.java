/*
 * Checks that EventBus.postOnMain, called from another thread, queues delivery on the main looper
 * instead of calling subscribers on the posting thread, and that a post from the test thread is
 * delivered at once.
 */
package com.sytevo.sytevo.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.squareup.otto.Subscribe;
import com.squareup.otto.ThreadEnforcer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventBusTest {
    /**
     * Filled only by onEvent on the main thread, so plain lists are enough.
     */
    private final List<Object> received = new ArrayList<>();
    private final List<Thread> threads = new ArrayList<>();

    @Subscribe
    public void onEvent(String event) {
        received.add(event);
        threads.add(Thread.currentThread());
    }

    @Test
    public void resultPostedFromAJobThreadReachesSubscribersOnTheMainThread() throws Exception {
        EventBus bus = new EventBus(ThreadEnforcer.MAIN);
        bus.register(this);

        Thread job = new Thread(() -> bus.postOnMain("loaded"));
        job.start();
        job.join();
        // The job thread has ended, yet nothing has arrived: the event waits in the main looper's
        // queue.
        assertTrue(received.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded"), received);
        assertEquals(Looper.getMainLooper().getThread(), threads.get(0));

        // Posted from the test thread and delivered without idling the looper.
        bus.postOnMain("again");
        assertEquals(List.of("loaded", "again"), received);
    }
}
