/*
 * When the instance ID token refreshes, starts MMGetFCMTokenService to fetch and store it.
 */
package com.sytevo.sytevo.service;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class MMFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        MMGetFCMTokenService.startService();
    }
}
