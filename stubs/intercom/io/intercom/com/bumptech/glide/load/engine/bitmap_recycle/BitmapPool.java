package io.intercom.com.bumptech.glide.load.engine.bitmap_recycle;

import android.graphics.Bitmap;

/** Stand-in for Intercom's repackaged (Glide 3 era) BitmapPool: put answers whether it was kept. */
public interface BitmapPool {
    boolean put(Bitmap bitmap);

    Bitmap getDirty(int width, int height, Bitmap.Config config);
}
