package io.intercom.com.bumptech.glide;

import android.content.Context;

/**
 * Stand-in for Intercom's repackaged copy of Glide (the Intercom SDK is not served): it hands on
 * to the real Glide.
 */
public class Glide {
    public static com.bumptech.glide.RequestManager with(Context context) {
        return com.bumptech.glide.Glide.with(context);
    }
}
