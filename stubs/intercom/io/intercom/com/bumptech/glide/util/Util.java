package io.intercom.com.bumptech.glide.util;

import android.graphics.Bitmap;

/** Stand-in for Intercom's repackaged Glide Util: hands on to the real Glide's Util. */
public final class Util {
    private Util() {
    }

    public static int getBitmapByteSize(Bitmap bitmap) {
        return com.bumptech.glide.util.Util.getBitmapByteSize(bitmap);
    }

    public static String sha256BytesToHex(byte[] bytes) {
        return com.bumptech.glide.util.Util.sha256BytesToHex(bytes);
    }
}
