package com.sytevo.sytevo.api.controller;

import com.pusher.client.Pusher;
import com.pusher.client.PusherOptions;
import com.pusher.client.channel.Channel;
import com.pusher.client.channel.PusherEvent;
import com.pusher.client.channel.SubscriptionEventListener;

/**
 * Live updates over Pusher Channels: a job order's delivery events and a shop's open/closed
 * status. The connection is made on first use; when the Pusher host can't be reached the client
 * keeps trying in the background and no event arrives. The host is a setting
 * ("sytevo.pusher.host", else this machine).
 */
public class PusherManager {

    public interface JobOrderUpdatedListener {
        void onJobOrderUpdated(String jobOrderId, String event, String data);
    }

    public interface ShopUpdatedListener {
        void onShopUpdated(String shopId, String data);
    }

    private static final String APP_KEY = "YOUR_PUSHER_APP_KEY";

    private static Pusher pusher;

    private static synchronized Pusher getPusher() {
        if (pusher == null) {
            PusherOptions options = new PusherOptions()
                    .setHost(System.getProperty("sytevo.pusher.host", "localhost"))
                    .setUseTLS(false);
            pusher = new Pusher(APP_KEY, options);
            pusher.connect();
        }
        return pusher;
    }

    private static synchronized void subscribe(String channelName, SubscriptionEventListener listener) {
        Channel channel = getPusher().getChannel(channelName);
        if (channel == null) {
            channel = getPusher().subscribe(channelName);
        }
        channel.bindGlobal(listener);
    }

    private static synchronized void unsubscribe(String channelName) {
        if (getPusher().getChannel(channelName) != null) {
            getPusher().unsubscribe(channelName);
        }
    }

    /**
     * Pusher's own events on the channel (subscription and the like) are not passed on.
     */
    private static boolean isAppEvent(PusherEvent event) {
        return !event.getEventName().startsWith("pusher");
    }

    public static void getJobOrderChannel(String jobOrderId, JobOrderUpdatedListener listener) {
        subscribe("job-order-" + jobOrderId, event -> {
            if (isAppEvent(event)) {
                listener.onJobOrderUpdated(jobOrderId, event.getEventName(), event.getData());
            }
        });
    }

    public static void unsubscribeFromJobOrderChannel(String jobOrderId) {
        unsubscribe("job-order-" + jobOrderId);
    }

    public static void getShopStatus(String shopId, ShopUpdatedListener listener) {
        subscribe("shop-" + shopId, event -> {
            if (isAppEvent(event)) {
                listener.onShopUpdated(shopId, event.getData());
            }
        });
    }

    public static void unsubscribeFromShopChannel(String shopId) {
        unsubscribe("shop-" + shopId);
    }
}
