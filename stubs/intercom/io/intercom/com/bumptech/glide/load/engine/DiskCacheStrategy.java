package io.intercom.com.bumptech.glide.load.engine;

/** Stand-in for Intercom's repackaged Glide DiskCacheStrategy: the real Glide's strategies. */
public final class DiskCacheStrategy {
    public static final com.bumptech.glide.load.engine.DiskCacheStrategy ALL = com.bumptech.glide.load.engine.DiskCacheStrategy.ALL;
    public static final com.bumptech.glide.load.engine.DiskCacheStrategy NONE = com.bumptech.glide.load.engine.DiskCacheStrategy.NONE;

    private DiskCacheStrategy() {
    }
}
