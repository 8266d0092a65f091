package io.branch.referral;

import android.app.Activity;
import android.net.Uri;

import org.json.JSONObject;

/**
 * Stand-in for the Branch SDK's Branch. The deep-link service (api2.branch.io, a Branch key) can't
 * be reached here: a session starts as one opened without a Branch link (no referring params).
 */
public class Branch {
    private static final Branch INSTANCE = new Branch();

    public static Branch getInstance() {
        return INSTANCE;
    }

    public boolean initSession(BranchReferralInitListener callback, Uri data, Activity activity) {
        callback.onInitFinished(new JSONObject(), null);
        return true;
    }

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public interface BranchLinkCreateListener {
        void onLinkCreate(String url, BranchError error);
    }
}
