package io.intercom.com.bumptech.glide.util;

/** Stand-in for Intercom's repackaged Glide LruCache: the real Glide's LruCache. */
public class LruCache<T, Y> extends com.bumptech.glide.util.LruCache<T, Y> {
    public LruCache(long size) {
        super(size);
    }
}
