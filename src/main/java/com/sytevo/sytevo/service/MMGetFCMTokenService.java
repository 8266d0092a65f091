/*
 * Reads the current Firebase token on the IntentService worker thread, stores it in Preferences,
 * reports it to AppsFlyer as the uninstall token, then starts MMSendFCMTokenService to deliver it.
 * MMFirebaseInstanceIDService starts this service on a token refresh.
 */
package com.sytevo.sytevo.service;

import android.app.IntentService;
import android.content.Intent;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.iid.FirebaseInstanceId;
import com.sytevo.sytevo.SyteVo;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.utils.StringUtil;

public class MMGetFCMTokenService extends IntentService {

    public final static String TAG = MMGetFCMTokenService.class.getSimpleName();

    public MMGetFCMTokenService() {
        super(TAG);
    }

    public static void startService(){
        Intent startIntent = new Intent(SyteVo.context,MMGetFCMTokenService.class);
        SyteVo.context.startService(startIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onHandleIntent(Intent intent) {
        String deviceToken = FirebaseInstanceId.getInstance().getToken();
        String tokenMessage = "FCM Registration Token: " + deviceToken;

        // A null or blank token stops here, and nothing is stored or sent.
        if (!StringUtil.isNullOrBlank(deviceToken)) {
            String fcm = Preferences.getString(Prefkey.fcm_registration_token);
            // Either branch ends with the stored value equal to deviceToken; the write is skipped
            // only when the stored value already matches.
            if (!StringUtil.isNullOrBlank(fcm)) {
                if (!deviceToken.equals(fcm)) {
                    Preferences.setString(Prefkey.fcm_registration_token, deviceToken);
                }
            } else {
                Preferences.setString(Prefkey.fcm_registration_token, deviceToken);
            }
            // AppsFlyer and the send service are called even when the token was unchanged.
            AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), deviceToken);
            MMSendFCMTokenService.startService();
        }
    }
}
