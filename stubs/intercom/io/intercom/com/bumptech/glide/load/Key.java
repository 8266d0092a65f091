package io.intercom.com.bumptech.glide.load;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/** Stand-in for Intercom's repackaged (Glide 3 era) Key: writes itself into a disk-cache digest. */
public interface Key {
    void updateDiskCacheKey(MessageDigest messageDigest) throws UnsupportedEncodingException;
}
