/*
 * Turns incoming Firebase push messages into tappable system notifications, or hands Intercom
 * pushes to Intercom. onMessageReceived picks the path from AppUtil.isHmsAvailable and from
 * whether any activity is in the foreground. createNotification maps the message's event-name to
 * one of the nested receivers, builds a broadcast PendingIntent carrying the message data and
 * posts the notification. Tapping it fires that receiver, which adds from=notification to the
 * extras and starts the matching activity in a new task. The static NOTIFY_ID is shared by every
 * call and rises by one for each notification posted.
 */
package com.sytevo.sytevo.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.sytevo.sytevo.SyteVo;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.ui.mart.activity.SplashActivity;
import com.sytevo.sytevo.ui.mart.activity.trackorderlist.TrackOrderListActivity;
import com.sytevo.sytevo.ui.table.activity.ConfirmedBookingActivity;
import com.sytevo.sytevo.ui.table.activity.RestaurantDetailsActivity;
import com.sytevo.sytevo.utils.AppUtil;

import io.intercom.android.sdk.push.IntercomPushClient;

import java.util.Map;

public class MMFirebaseMessagingService extends FirebaseMessagingService {
    public static final String NOTIFY_TAG = "notification";
    /**
     * Starts at 1 and is pre-incremented before each notify, so the first notification uses id 2.
     */
    public static int NOTIFY_ID = 1;
    public final static String CLASS_NAME = MMFirebaseMessagingService.class.getName();

    public static String getClassName() {
        return CLASS_NAME;
    }

    /**
     * Each createNotification call sets this to decide whether a notification is posted; it is
     * instance state, not a parameter.
     */
    public boolean shouldNotify = false;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Nothing at all happens when isHmsAvailable returns true.
        if (!AppUtil.isHmsAvailable(SyteVo.context)) {
            IntercomPushClient intercom = new IntercomPushClient();
            // With no activity in the foreground, Intercom pushes go to Intercom and all others
            // become notifications; with one in the foreground, Intercom pushes are dropped and
            // only the others are shown.
            if (SyteVo.getActivityInForegroundCounter() == 0) {
                Map<String, String> notificationData = remoteMessage.getData();
                if (intercom.isIntercomPush(notificationData)) {
                    intercom.handlePush(getApplication(), notificationData);
                } else {
                    createNotification(remoteMessage);
                }
            } else if (!intercom.isIntercomPush(remoteMessage.getData())) {
                createNotification(remoteMessage);
            }
        }
    }

    public final void createNotification(RemoteMessage remoteMessage) {
        Intent intent;
        Bundle bundle = AppUtil.convertMapToBundle(remoteMessage.getData());
        PendingIntent pIntent = null;
        // Both lookups read the same event-name key and differ only in their defaults. Example: a
        // missing key gives reservation-reminder, so the booking branch runs; the value
        // table-address-reminder fails the first test and passes the second; any other value falls
        // through to tracking.
        String eventName = bundle.getString("event-name", "reservation-reminder");

        String eventNameTable = bundle.getString("event-name", "table-address-reminder");
        String logMessage = "createNotification: " + bundle + eventNameTable;

        if (eventName.equalsIgnoreCase("reservation-reminder")) {

            intent = new Intent(this, OptionallyConfirmBookingActivity.class);
            intent.putExtras(bundle);
            shouldNotify = true;
        } else if (eventNameTable.equalsIgnoreCase("table-address-reminder")) {

            intent = new Intent(this, OptionallyMetroTableRemindMeActivity.class);
            intent.putExtras(bundle);
            // This branch posts nothing, since shouldNotify stays false.
            shouldNotify = false;
        } else {

            intent = new Intent(this, OptionallyTrackingActivity.class);
            intent.putExtras(bundle);
            shouldNotify = true;
        }

        if (shouldNotify) {
            // Tapping the notification sends a broadcast to the chosen receiver, which then starts
            // the activity. The request code is the id the notification is posted under, so each
            // notification has a PendingIntent of its own, with its own message's bundle.
            pIntent = PendingIntent.getBroadcast(this, NOTIFY_ID + 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            // Data-only messages carry no notification part, so they produce no notification even
            // when shouldNotify is true.
            if (remoteMessage.getNotification() != null) {
                // Every notification goes into the same group and marks itself as the group
                // summary; auto cancel removes it once tapped.
                Notification notification = new Notification.Builder(SyteVo.context)
                        .setStyle(new Notification.BigTextStyle().bigText(remoteMessage.getNotification().getBody())
                                .setBigContentTitle(remoteMessage.getNotification().getTitle()))
                        .setContentTitle(remoteMessage.getNotification().getTitle())
                        .setContentText(remoteMessage.getNotification().getBody()).setPriority(Notification.PRIORITY_HIGH)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setGroupSummary(true)
                        .setGroup("group_key_emails")
                        .setContentIntent(pIntent)
                        .setAutoCancel(true)
                        .setDefaults(Notification.DEFAULT_ALL).build();

                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(SyteVo.context);
                notificationManager.notify(++NOTIFY_ID, notification);
            }
        }
    }

    public static class OptionallyTrackingActivity extends BroadcastReceiver {
        public final static String TAG = OptionallyTrackingActivity.class.getSimpleName();

        @Override
        public void onReceive(Context context, Intent intent) {

            String intentMessage = "@@onReceive Intent=> " + intent.toString();

            Bundle bundle = intent.getExtras();
            // Adds from=notification to the message data, which is then copied whole into the
            // activity intent.
            bundle.putString("from", NOTIFY_TAG);

            String extrasMessage = "@@onReceive Extras=> " + bundle;

            Intent intentOption = new Intent(context, TrackOrderListActivity.class);
            // The context here belongs to a receiver, not an activity, so the new-task flag is
            // needed to start an activity.
            intentOption.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentOption.putExtras(bundle);
            context.startActivity(intentOption);
        }
    }

    public static class OptionallyConfirmBookingActivity extends BroadcastReceiver {
        public final static String TAG = OptionallyTrackingActivity.class.getSimpleName();

        @Override
        public void onReceive(Context context, Intent intent) {

            String intentMessage = "@@onReceive Intent=> " + intent.toString();

            Bundle bundle = intent.getExtras();
            bundle.putString("from", NOTIFY_TAG);

            String extrasMessage = "@@onReceive Extras=> " + bundle;

            // Same flow as OptionallyTrackingActivity, but opens ConfirmedBookingActivity; this
            // receiver is the target for reservation-reminder messages.
            Intent intentOption = new Intent(context, ConfirmedBookingActivity.class);
            intentOption.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentOption.putExtras(bundle);
            context.startActivity(intentOption);
        }
    }

    public static class OptionallyMetroTableRemindMeActivity extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            MMFirebaseMessagingService.getClassName();
            MMFirebaseMessagingService.getClassName();
            String intentMessage = "@@onReceive Intent=> " + intent.toString();

            Bundle bundle = intent.getExtras();
            bundle.putString("from", NOTIFY_TAG);

            MMFirebaseMessagingService.getClassName();
            String extrasMessage = "@@onReceive Extras=> " + bundle;

            // Target for table-address-reminder messages; createNotification builds no
            // PendingIntent for this receiver because that branch sets shouldNotify false.
            Intent intentOption = new Intent(context, RestaurantDetailsActivity.class);
            intentOption.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentOption.putExtras(bundle);
            context.startActivity(intentOption);
        }
    }

    /**
     * Opens the app from a notification only when no activity is in the foreground; otherwise it
     * does nothing.
     */
    public static class OptionallyOpenActivity extends BroadcastReceiver {
        public final static String TAG = OptionallyOpenActivity.class.getSimpleName();

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();


            if (SyteVo.getActivityInForegroundCounter() == 0) {
                Intent mainIntent;
                // A uri extra opens that uri with ACTION_VIEW; without one the app starts at
                // SplashActivity. Both clear the existing task and start a new one.
                if (bundle.getString("uri") != null) {
                    String uriMessage = "onReceive: " + bundle.getString("uri");
                    mainIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(bundle.getString("uri"))).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    mainIntent = new Intent(context, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                mainIntent.putExtras(bundle);
                context.startActivity(mainIntent);
            }
        }
    }
}
