/*
 * Sends the stored Firebase token to Intercom and, for a logged-in user, to the app's backend
 * through ApiController. onCreate injects apiController from the application's Dagger component
 * before onHandleIntent runs on the worker thread and reads the token from Preferences.
 */
package com.sytevo.sytevo.service;

import android.app.IntentService;
import android.content.Intent;

import com.sytevo.sytevo.SyteVo;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.di.component.DaggerServiceComponent;
import com.sytevo.sytevo.di.component.ServiceComponent;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.StringUtil;

import io.intercom.android.sdk.push.IntercomPushClient;

import javax.inject.Inject;

public class MMSendFCMTokenService extends IntentService {

    public final static String TAG = MMSendFCMTokenService.class.getSimpleName();

    public MMSendFCMTokenService() {
        super(TAG);
    }

    public static void startService() {
        Intent startIntent = new Intent(SyteVo.context, MMSendFCMTokenService.class);
        SyteVo.context.startService(startIntent);
    }

    /**
     * injectComponent fills this in onCreate; it is null until then.
     */
    @Inject
    public ApiController apiController;

    public void injectComponent(ServiceComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //dependency injection
        injectComponent(DaggerServiceComponent.builder()
                .appComponent(((SyteVo) getApplication()).getAppComponent())
                .build());
    }

    @Override
    public void onHandleIntent(Intent intent) {
        String token = Preferences.getString(Prefkey.fcm_registration_token);
        // Reads the token that MMGetFCMTokenService stored; with no stored token nothing is sent
        // anywhere.
        if (StringUtil.isNullOrBlank(token)) return;

        // Intercom gets the token only when isHmsAvailable is false, whether or not the user is
        // logged in.
        if (!AppUtil.isHmsAvailable(SyteVo.context)) {
            IntercomPushClient intercom = new IntercomPushClient();
            intercom.sendTokenToIntercom(getApplication(), token);
        }


        if (AppUtil.isUserLogin()) {
            // Registering with the backend needs a logged-in user; otherwise the token is kept
            // only in Preferences and, where sent, in Intercom.
            apiController.registerFCMToken(token,null);
        }
    }
}
