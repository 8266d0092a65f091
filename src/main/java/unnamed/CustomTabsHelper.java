/*
 * Preloads a URL in a Custom Tabs browser and can open it. bindCustomTabs binds the browser's
 * Custom Tabs service with a CustomTabsConnection that holds the URL and a launch flag. Once the
 * service connects, the connection warms the browser, opens a session and hints the URL. If the
 * flag is set, it then starts the tab from the OneSignal application context.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

import com.onesignal.OneSignal;

public class CustomTabsHelper
{
    public static class CustomTabsConnection extends CustomTabsServiceConnection
    {

        public boolean launchAfterWarmup;
        public String url;

        @Override
        public void onCustomTabsServiceConnected(ComponentName componentname, CustomTabsClient customtabsclient)
        {
            // A null client or a null session ends the callback with no preload and no launch.
            if (customtabsclient == null)
            {
                return;
            }
            customtabsclient.warmup(0L);
            CustomTabsSession session = customtabsclient.newSession(null);
            if (session == null)
            {
                return;
            }
            Uri uri = Uri.parse(url);
            session.mayLaunchUrl(uri, null, null);
            // Without the flag, the URL is only hinted to the session and nothing is shown.
            if (launchAfterWarmup)
            {
                CustomTabsIntent customTabsIntent = (new CustomTabsIntent.Builder(session)).build();
                customTabsIntent.intent.setData(uri);
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                // application context, not from an activity.
                customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // From API 16 the intent starts with the builder's animation bundle; older
                // versions start it without one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                {
                    OneSignal.appContext.startActivity(customTabsIntent.intent, customTabsIntent.startAnimationBundle);
                    return;
                } else
                {
                    OneSignal.appContext.startActivity(customTabsIntent.intent);
                    return;
                }
            }
        }

        /**
         * Disconnection is ignored; no state is held that would need resetting.
         */
        @Override
        public void onServiceDisconnected(ComponentName componentname)
        {
        }

        public CustomTabsConnection(@NonNull String s, boolean flag)
        {
            url = s;
            launchAfterWarmup = flag;
        }
    }


    public CustomTabsHelper()
    {
    }

    public static boolean bindCustomTabs(String s, boolean flag)
    {
        // Because isEnabled returns true, the result is just whether the bind call succeeded; the
        // URL and flag are used later, in onCustomTabsServiceConnected.
        return isEnabled() && CustomTabsClient.bindCustomTabsService(OneSignal.appContext, "com.android.chrome", new CustomTabsConnection(s, flag));
    }

    public static boolean isEnabled()
    {
        return true;
    }
}
