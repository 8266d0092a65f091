/*
 * Drives the app's push services directly under Robolectric. Incoming FCM messages become
 * notifications, and their content intents are fired to see which screen opens and with which
 * extras. The token tests follow a chain of services: a token event starts MMGetFCMTokenService,
 * which stores the token. For a signed-in user, MMSendFCMTokenService then registers the device on
 * the test server. Session setup and the server come from StartFlowSupport.
 */
package com.sytevo.sytevo.service;

import static com.sytevo.sytevo.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.sytevo.stubserver.Store;
import com.sytevo.sytevo.StartApp;
import com.sytevo.sytevo.TestServer;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.ui.mart.StartFlowSupport;
import com.sytevo.sytevo.ui.mart.activity.trackorderlist.TrackOrderListActivity;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An order update pushed through FCM shows a notification; tapping it opens the shopper's orders. A
 * signed-in device is registered with its push token.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends StartFlowSupport {

    /**
     * Two updates are received before either is tapped. The second, carrying a job-order-id, is
     * tapped first to show that each notification keeps its own extras.
     */
    @Test
    public void aTappedOrderUpdateOpensTheOrders() throws Exception {
        // A guest session, so the order list opened at the end has no orders.
        guestToken();
        Application app = RuntimeEnvironment.getApplication();
        // FCM hands its messages to the app's service that takes MESSAGING_EVENT.
        ResolveInfo fcm = app.getPackageManager().resolveService(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        // The class is taken from the resolved manifest entry, then built and created as a real
        // service so onMessageReceived runs with the app's context.
        MMFirebaseMessagingService service = (MMFirebaseMessagingService) Robolectric
                .buildService(Class.forName(fcm.serviceInfo.name).asSubclass(MMFirebaseMessagingService.class)).create().get();
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("event-name", "delivery-status-updated"),
                new RemoteMessage.Notification("Your order", "Your order is on its way")));
        // a later update, about job order 1013, before the first is tapped: each tap opens its own message
        service.onMessageReceived(new RemoteMessage(Map.of("event-name", "delivery-status-updated", "job-order-id", "1013"),
                new RemoteMessage.Notification("Your order", "Your order 1013 is on its way")));
        List<Notification> notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        notifications.get(1).contentIntent.send();
        // Idling the main looper lets the started activity be recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1013", shadowOf(app).getNextStartedActivity().getStringExtra("job-order-id"));

        Notification shown = notifications.get(0);
        assertEquals("Your order is on its way", shadowOf(shown).getContentText());
        shown.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(TrackOrderListActivity.class.getName(), opened.getComponent().getClassName());
        // The first message carried no job-order-id, so its intent has none either.
        assertNull("the first update's own message, not 1013's", opened.getStringExtra("job-order-id"));

        TrackOrderListActivity orders = Robolectric.buildActivity(TrackOrderListActivity.class, opened).setup().get();
        // Waits until the list has stopped refreshing and no call is still open, so the empty view
        // reflects the finished load.
        waitFor("the orders", () -> !orders.swipeRefreshLayout.isRefreshing() && TestServer.callsInFlight() == 0);
        assertEquals(View.VISIBLE, orders.clEmptyView.getVisibility());
    }

    @Test
    public void theInstallsTokenIsStoredFromTheAppsStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the app's start: its providers are created, and Firebase's issues the install's token and tells the app's INSTANCE_ID_EVENT service
        StartApp.startProviders();
        Intent event = shadowOf(app).getNextStartedService();
        assertEquals("com.google.firebase.INSTANCE_ID_EVENT", event.getAction());
        // Built from the intent's own component class, then started with start id 1 so its command
        // handling runs.
        Robolectric.buildService(Class.forName(event.getComponent().getClassName()).asSubclass(Service.class), event).create().startCommand(0, 1);
        Intent fetch = shadowOf(app).getNextStartedService(); // by onTokenRefresh
        assertEquals(MMGetFCMTokenService.class.getName(), fetch.getComponent().getClassName());
        // onHandleIntent is called directly on the test thread, so the token is stored before the
        // next line reads it.
        Robolectric.buildService(MMGetFCMTokenService.class, fetch).create().get().onHandleIntent(null);
        assertEquals(FirebaseInstanceId.getInstance().getToken(), Preferences.getString(Prefkey.fcm_registration_token)); // a guest's: stored
    }

    @Test
    public void aSignedInDeviceIsRegisteredWithItsToken() {
        // Signed in, so after storing the token the fetch service starts a send service for the
        // test to run.
        signIn("ana@example.com", "secret123");
        Application app = RuntimeEnvironment.getApplication();
        // told of the install's token, the app stores it and sends it on
        Robolectric.buildService(MMFirebaseInstanceIDService.class).create().get().onTokenRefresh();
        Robolectric.buildService(MMGetFCMTokenService.class, shadowOf(app).getNextStartedService()).create().get().onHandleIntent(null);
        String token = Preferences.getString(Prefkey.fcm_registration_token);
        assertFalse(StringUtil.isNullOrBlank(token));
        Robolectric.buildService(MMSendFCMTokenService.class, shadowOf(app).getNextStartedService()).create().get().onHandleIntent(null);
        // The device is created through a network call, so the test polls the server's store until
        // the record appears, then checks its token and its user relationship.
        waitFor("the device", () -> !server.store().all("mobile-devices").isEmpty());
        assertEquals(token, Store.str(server.store().all("mobile-devices").get(0), "token"));
        assertEquals("1", Store.relId(server.store().all("mobile-devices").get(0), "user"));
    }
}
